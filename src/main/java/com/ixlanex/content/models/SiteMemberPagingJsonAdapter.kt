/*
 * Maps SiteMemberPaging to and from a JSON object by passing the "list" value to the
 * SiteMemberPagingList adapter from Moshi.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes SiteMemberPaging as a JSON object whose only required key is "list"; any other
 * key is skipped.
 */
class SiteMemberPagingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SiteMemberPaging>() {

    private val options: JsonReader.Options = JsonReader.Options.of("list")
    private val siteMemberPagingListAdapter: JsonAdapter<SiteMemberPagingList> =
        moshi.adapter<SiteMemberPagingList>(SiteMemberPagingList::class.java, emptySet(), "list")

    override fun fromJson(reader: JsonReader): SiteMemberPaging {
        var list: SiteMemberPagingList? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for "list" fails here with a JsonDataException; a repeated key keeps
                // the last value read.
                0 -> list = siteMemberPagingListAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("list", "list", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only after the whole object is consumed, so a missing "list" is reported at the
        // end of the object.
        return SiteMemberPaging(
            list = list ?: throw Util.missingProperty("list", "list", reader)
        )
    }

    /**
     * Not null-safe: a null value throws instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: SiteMemberPaging?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        siteMemberPagingListAdapter.toJson(writer, value_.list)
        writer.endObject()
    }

    /**
     * Capacity 38 is 21 for "GeneratedJsonAdapter(", 16 for "SiteMemberPaging" and 1 for ")".
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("SiteMemberPaging").append(')')
    }
}
