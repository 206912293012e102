/*
 * Converts between a JSON object and SiteGroupEntry by handing the "entry" value to the SiteGroup
 * adapter from Moshi, so nested fields follow that adapter's rules. Reading keeps the last "entry"
 * seen and checks that it is present only after the object closes.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for SiteGroupEntry, which wraps a single required SiteGroup under "entry".
 */
class SiteGroupEntryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SiteGroupEntry>() {
    private val options: JsonReader.Options = JsonReader.Options.of("entry")

    /**
     * Resolved once when the adapter is built; both fromJson and toJson delegate to it.
     */
    private val siteGroupAdapter: JsonAdapter<SiteGroup> =
        moshi.adapter(SiteGroup::class.java, emptySet(), "entry")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("SiteGroupEntry").append(')')
    }

    override fun fromJson(reader: JsonReader): SiteGroupEntry {
        var entry: SiteGroup? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null fails here at once with a JsonDataException, while a
                // missing key fails only after endObject.
                0 -> entry = siteGroupAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("entry", "entry", reader)
            }
        }
        reader.endObject()
        return SiteGroupEntry(
            entry = entry ?: throw Util.missingProperty("entry", "entry", reader)
        )
    }

    /**
     * Writes exactly one key; the entry itself is never null because the property is non-null.
     */
    override fun toJson(writer: JsonWriter, value_: SiteGroupEntry?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("entry")
        siteGroupAdapter.toJson(writer, value_.entry)
        writer.endObject()
    }
}
