/*
 * Converts GroupEntry to and from JSON with Moshi, handing the nested object to the Group adapter
 * taken from the Moshi instance. Reading keeps only "entry", skips other keys and builds the
 * wrapper once the object closes, while writing emits that single key.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for GroupEntry, which wraps a single required Group under "entry".
 */
public class GroupEntryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GroupEntry>() {
    private val options: JsonReader.Options = JsonReader.Options.of("entry")

    private val groupAdapter: JsonAdapter<Group> = moshi.adapter(Group::class.java,
            emptySet(), "entry")

    /**
     * The capacity 32 matches the result's length: 21 + 10 ("GroupEntry") + 1.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("GroupEntry").append(')')
    }

    override fun fromJson(reader: JsonReader): GroupEntry {
        var entry: Group? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null fails here with unexpectedNull, while an absent key reaches the
                // missingProperty check after endObject; both throw, so a GroupEntry never holds a
                // null Group.
                0 -> entry = groupAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("entry", "entry", reader)
            }
        }
        reader.endObject()
        return GroupEntry(
            entry = entry ?: throw Util.missingProperty("entry", "entry", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GroupEntry?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("entry")
        groupAdapter.toJson(writer, value_.entry)
        writer.endObject()
    }
}
