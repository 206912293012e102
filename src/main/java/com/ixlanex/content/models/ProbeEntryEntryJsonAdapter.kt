/*
 * Reads and writes ProbeEntryEntry as a JSON object whose only recognized member is message, a
 * non-null string handled by Moshi's String adapter. fromJson skips unknown members and fails on a
 * null or absent message; if message repeats, it keeps the last value. toJson rejects a null value
 * and writes the single member.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProbeEntryEntryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProbeEntryEntry>() {
    private val options: JsonReader.Options = JsonReader.Options.of("message")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    override fun toString(): String {
        // The capacity 37 equals the length of the result: 21 characters for the prefix, 15 for
        // the class name and 1 for the parenthesis.
        return StringBuilder(37).apply {
            append("GeneratedJsonAdapter(").append("ProbeEntryEntry").append(')')
        }.toString()
    }

    override fun fromJson(reader: JsonReader): ProbeEntryEntry {
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If message was never seen, the local stays null and missingProperty throws here.
        return ProbeEntryEntry(
            message ?: throw Util.missingProperty("message", "message", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProbeEntryEntry?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }
}
