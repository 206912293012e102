/*
 * Converts between SiteContainerEntry and a JSON object whose single member "entry" holds a
 * SiteContainer. The nested value is handled by whatever adapter the given Moshi supplies for
 * SiteContainer. fromJson matches member names by index, skips unknown ones, and requires "entry"
 * to be present and non-null; toJson writes just that one member.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SiteContainerEntryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SiteContainerEntry>() {
    /**
     * selectName returns 0 for "entry" and -1 for any other name, which the when branches below
     * rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("entry")

    private val siteContainerAdapter: JsonAdapter<SiteContainer> =
        moshi.adapter(SiteContainer::class.java, emptySet(), "entry")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("SiteContainerEntry").append(')')
    }

    override fun fromJson(reader: JsonReader): SiteContainerEntry {
        var entry: SiteContainer? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws here at once instead of counting as absent; if "entry"
                // appears twice, the later value wins.
                0 -> entry = siteContainerAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("entry", "entry", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only reached after endObject, so the missing-property error fires only when the whole
        // object lacked "entry".
        return SiteContainerEntry(
            entry = entry ?: throw Util.missingProperty("entry", "entry", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SiteContainerEntry?) {
        // A null top-level value is rejected; callers that must emit null wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("entry")
        siteContainerAdapter.toJson(writer, value_.entry)
        writer.endObject()
    }
}
