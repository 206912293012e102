/*
 * Reads and writes UserInfo as a JSON object with two required string keys, both parsed by one
 * shared String adapter. Other keys are skipped, and a key that is missing or null fails.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UserInfoJsonAdapter(moshi: Moshi) : JsonAdapter<UserInfo>() {
    /**
     * The when branches rely on "id" being index 0 and "displayName" index 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "displayName")

    /**
     * Both fields share this one String adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    /**
     * Capacity 30 is 21 for "GeneratedJsonAdapter(", 8 for "UserInfo" and 1 for ")".
     */
    public override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("UserInfo").append(')')
    }

    public override fun fromJson(reader: JsonReader): UserInfo {
        var id: String? = null
        var displayName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present null for "id" throws a JsonDataException here; a missing "id" throws
                // only when the result is built.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "id", reader
                )
                // The same rule applies to "displayName"; a repeated key keeps its last value.
                1 -> displayName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "displayName", "displayName", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // id is checked before displayName, so when both are missing the error names id.
        return UserInfo(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            displayName = displayName ?: throw Util.missingProperty("displayName", "displayName",
                reader)
        )
    }

    /**
     * Not null-safe: a null value throws a NullPointerException instead of being written as JSON
     * null.
     */
    public override fun toJson(writer: JsonWriter, value_: UserInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("displayName")
        // Both keys are always written, id first, with no null case because both properties are
        // non-null.
        stringAdapter.toJson(writer, value_.displayName)
        writer.endObject()
    }
}
