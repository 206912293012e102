/*
 * Converts SiteMembershipRequestEntry to and from JSON by handing the "entry" value to Moshi's
 * SiteMembershipRequest adapter, which applies that type's own field rules.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for SiteMembershipRequestEntry, which wraps a single required
 * SiteMembershipRequest under "entry".
 */
class SiteMembershipRequestEntryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SiteMembershipRequestEntry>() {
    private val options: JsonReader.Options = JsonReader.Options.of("entry")

    /**
     * Looked up once per adapter instance and shared by fromJson and toJson.
     */
    private val siteMembershipRequestAdapter: JsonAdapter<SiteMembershipRequest> =
        moshi.adapter(SiteMembershipRequest::class.java, emptySet(), "entry")

    /**
     * Capacity 48 is 21 for "GeneratedJsonAdapter(", 26 for "SiteMembershipRequestEntry" and 1 for
     * ")".
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("SiteMembershipRequestEntry").append(')')
    }

    override fun fromJson(reader: JsonReader): SiteMembershipRequestEntry {
        var entry: SiteMembershipRequest? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null fails immediately; if "entry" appears twice, the second value
                // replaces the first.
                0 -> entry = siteMembershipRequestAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("entry", "entry", reader)
            }
        }
        reader.endObject()
        // A missing "entry" is detected only here, after endObject has consumed the whole object.
        return SiteMembershipRequestEntry(
            entry = entry ?: throw Util.missingProperty("entry", "entry", reader)
        )
    }

    /**
     * Writes a single "entry" key and throws on a null value instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: SiteMembershipRequestEntry?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("entry")
        siteMembershipRequestAdapter.toJson(writer, value_.entry)
        writer.endObject()
    }
}
