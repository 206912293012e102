/*
 * Converts GroupMemberEntry to and from JSON, an object whose only known field, entry, holds a
 * GroupMember. Both directions hand the inner object to the GroupMember adapter that Moshi
 * supplies, so member parsing rules live there. This adapter only requires that entry is present
 * and not null.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [GroupMemberEntry].
 */
class GroupMemberEntryJsonAdapter(moshi: Moshi) : JsonAdapter<GroupMemberEntry>() {

    private val options = JsonReader.Options.of("entry")

    private val groupMemberAdapter: JsonAdapter<GroupMember> = moshi.adapter(GroupMember::class.java, emptySet(), "entry")

    override fun toString(): String = "GeneratedJsonAdapter(GroupMemberEntry)"

    override fun fromJson(reader: JsonReader): GroupMemberEntry {
        var entry: GroupMember? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for entry fails here with unexpectedNull, while an absent entry
                // fails after the loop with missingProperty.
                0 -> entry = groupMemberAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entry", "entry", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown fields are consumed and ignored, so extra keys in the object cause
                    // no error.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GroupMemberEntry(
            entry = entry ?: throw Util.missingProperty("entry", "entry", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GroupMemberEntry?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("entry")
        groupMemberAdapter.toJson(writer, value.entry)
        writer.endObject()
    }
}
