/*
 * Converts between PreferenceEntry and a JSON object with one required "entry" field, passing the
 * nested value to Moshi's adapter for Preference. fromJson reads keys in any order and skips
 * unknown ones. It builds the result only after the object closes. toJson writes the same single
 * key back.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PreferenceEntryJsonAdapter(moshi: Moshi) : JsonAdapter<PreferenceEntry>() {
    private val options: JsonReader.Options = JsonReader.Options.of("entry")
    private val preferenceAdapter: JsonAdapter<Preference> = moshi.adapter(Preference::class.java, emptySet(),
        "entry")

    /**
     * Capacity 37 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 15 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("PreferenceEntry").append(')') }

    override fun fromJson(reader: JsonReader): PreferenceEntry {
        var entry: Preference? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated "entry" key overwrites the earlier value. An explicit JSON null fails
                // here, rather than at the missing-key check after the loop.
                0 -> entry = preferenceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entry",
                        "entry", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PreferenceEntry(
                entry = entry ?: throw Util.missingProperty("entry", "entry", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PreferenceEntry?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("entry")
        preferenceAdapter.toJson(writer, value_.entry)
        writer.endObject()
    }
}
