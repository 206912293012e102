/*
 * Converts between SiteContainer and a JSON object with two required string members, "id" and
 * "folderId". fromJson matches names by index, skips any other member, and throws if either string
 * is null or never appears. toJson writes both members in a fixed order. One String adapter from
 * the given Moshi serves both fields.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SiteContainerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SiteContainer>() {
    /**
     * Index 0 maps to "id" and index 1 to "folderId"; the when branches in fromJson depend on this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "folderId")

    /**
     * Despite being requested under the label "id", this adapter also reads and writes folderId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("SiteContainer").append(')')
    }

    override fun fromJson(reader: JsonReader): SiteContainer {
        var id: String? = null
        var folderId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("id", "id", reader)
                // {"folderId": null} throws here as an unexpected null, not later as a missing
                // property.
                1 -> folderId = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("folderId", "folderId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are checked in order, so for {} the error names "id"; for {"id":"a"} it names
        // "folderId".
        return SiteContainer(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            folderId = folderId ?: throw Util.missingProperty("folderId", "folderId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SiteContainer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        // Output always puts "id" before "folderId", whatever order the input used.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("folderId")
        stringAdapter.toJson(writer, value_.folderId)
        writer.endObject()
    }
}
