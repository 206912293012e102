/*
 * Reads and writes ProbeEntry as a JSON object with one member, entry. The value of entry is
 * handed to the adapter that Moshi supplies for ProbeEntryEntry, so the inner object's own parsing
 * and null checks happen there. Unknown members are skipped, a null or absent entry throws, and
 * toJson rejects a null ProbeEntry.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProbeEntryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProbeEntry>() {
    private val options: JsonReader.Options = JsonReader.Options.of("entry")

    private val probeEntryEntryAdapter: JsonAdapter<ProbeEntryEntry> = moshi.adapter(ProbeEntryEntry::class.java, emptySet(), "entry")

    override fun toString(): String {
        // The capacity 32 matches the result exactly: 21 prefix characters, 10 for ProbeEntry and
        // 1 for the parenthesis.
        return StringBuilder(32).apply {
            append("GeneratedJsonAdapter(").append("ProbeEntry").append(')')
        }.toString()
    }

    override fun fromJson(reader: JsonReader): ProbeEntry {
        var entry: ProbeEntryEntry? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The nested adapter consumes the whole inner object, and a JSON null here throws
                // before construction.
                0 -> entry = probeEntryEntryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entry", "entry", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProbeEntry(
            entry ?: throw Util.missingProperty("entry", "entry", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProbeEntry?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("entry")
        probeEntryEntryAdapter.toJson(writer, value_.entry)
        writer.endObject()
    }
}
