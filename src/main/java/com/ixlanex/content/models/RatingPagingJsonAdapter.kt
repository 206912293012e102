/*
 * Reads and writes RatingPaging as an object whose one required key, "list", is handed to the
 * RatingPagingList adapter. fromJson keeps only that value, ignores every other key and builds the
 * wrapper after endObject. toJson writes the single key back through the same delegate.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Handles the wrapper whose single "list" key holds a RatingPagingList; other top-level keys are
 * skipped on read.
 */
class RatingPagingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RatingPaging>() {

    private val options: JsonReader.Options = JsonReader.Options.of("list")

    /**
     * Looked up once when the adapter is built. All parsing of pagination and entries happens
     * inside this delegate.
     */
    private val ratingPagingListAdapter: JsonAdapter<RatingPagingList> =
            moshi.adapter<RatingPagingList>(RatingPagingList::class.java, emptySet(), "list")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("RatingPaging").append(')')
    }

    override fun fromJson(reader: JsonReader): RatingPaging {
        var list: RatingPagingList? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for "list" fails here; an absent key fails after endObject.
                0 -> list = ratingPagingListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If "list" appears more than once, the last value read is the one used.
        return RatingPaging(
                list = list ?: throw Util.missingProperty("list", "list", reader)
        )
    }

    /**
     * A null wrapper throws instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: RatingPaging?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        ratingPagingListAdapter.toJson(writer, value_.list)
        writer.endObject()
    }
}
