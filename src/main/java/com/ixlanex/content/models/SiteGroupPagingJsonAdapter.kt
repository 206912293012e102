/*
 * Reads and writes a JSON object that wraps a SiteGroupPagingList under the single key "list",
 * passing the inner value to the list adapter that Moshi supplies. Reading rejects a "list" that
 * is null or missing and skips any other key. Writing requires a non-null value.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SiteGroupPagingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SiteGroupPaging>() {

    private val options: JsonReader.Options = JsonReader.Options.of("list")
    private val siteGroupPagingListAdapter: JsonAdapter<SiteGroupPagingList> =
        moshi.adapter<SiteGroupPagingList>(SiteGroupPagingList::class.java, emptySet(), "list")

    override fun fromJson(reader: JsonReader): SiteGroupPaging {
        var list: SiteGroupPagingList? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> list = siteGroupPagingListAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("list", "list", reader)
                -1 -> {
                    // selectName does not consume a name it fails to match, so the name must be
                    // skipped before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If no "list" key appeared, list is still null and the read fails here rather than inside
        // the loop.
        return SiteGroupPaging(
            list = list ?: throw Util.missingProperty("list", "list", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SiteGroupPaging?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        siteGroupPagingListAdapter.toJson(writer, value_.list)
        writer.endObject()
    }

    /**
     * The capacity equals the exact length of the text built (21 + 15 + 1 = 37), so the builder
     * never grows.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("SiteGroupPaging").append(')')
    }
}
