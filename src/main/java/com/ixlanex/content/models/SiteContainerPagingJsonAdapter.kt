/*
 * Converts between SiteContainerPaging and a JSON object whose single required member "list" holds
 * a SiteContainerPagingList. The nested value is delegated to the adapter Moshi supplies for that
 * type. fromJson skips unknown members and throws if "list" is null or missing. toJson rejects a
 * null value and writes only "list".
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SiteContainerPagingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SiteContainerPaging>() {
    /**
     * The only recognised name is "list", at index 0; any other name makes selectName return -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list")

    private val siteContainerPagingListAdapter: JsonAdapter<SiteContainerPagingList> =
        moshi.adapter(SiteContainerPagingList::class.java, emptySet(), "list")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("SiteContainerPaging").append(')')
    }

    override fun fromJson(reader: JsonReader): SiteContainerPaging {
        var list: SiteContainerPagingList? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails immediately; a repeated "list" replaces the value read
                // earlier.
                0 -> list = siteContainerPagingListAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("list", "list", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The check runs after the whole object is consumed, so it fails only when "list" never
        // appeared.
        return SiteContainerPaging(
            list = list ?: throw Util.missingProperty("list", "list", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SiteContainerPaging?) {
        // Writing null needs the nullSafe() wrapper around this adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("list")
        siteContainerPagingListAdapter.toJson(writer, value_.list)
        writer.endObject()
    }
}
