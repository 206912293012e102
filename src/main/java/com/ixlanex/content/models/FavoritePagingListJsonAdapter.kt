/*
 * Reads and writes FavoritePagingList as a JSON object with the keys pagination and entries,
 * passing each to a nested Moshi adapter. fromJson accepts the keys in any order, skips unknown
 * ones, and then requires both. No mask or reflection is needed, because both fields go straight
 * to the constructor. toJson always writes pagination first, then entries.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FavoritePagingListJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FavoritePagingList>() {
    /**
     * Index 0 is pagination and index 1 is entries, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pagination", "entries")

    private val paginationAdapter: JsonAdapter<Pagination> =
        moshi.adapter<Pagination>(
            Pagination::class.java,
            emptySet(),
            "pagination",
        )

    /**
     * Decodes the whole array. An empty JSON array gives an empty list and passes the null check,
     * while a null result is rejected in fromJson.
     */
    private val listOfFavoriteEntryAdapter: JsonAdapter<List<FavoriteEntry>> =
        moshi.adapter<List<FavoriteEntry>>(
            Types.newParameterizedType(List::class.java, FavoriteEntry::class.java),
            emptySet(),
            "entries",
        )

    /**
     * Capacity 40 equals the length of GeneratedJsonAdapter(FavoritePagingList): 21 + 18 + 1
     * characters.
     */
    override fun toString(): String =
        buildString(capacity = 40) {
            append("GeneratedJsonAdapter(").append("FavoritePagingList").append(')')
        }

    override fun fromJson(reader: JsonReader): FavoritePagingList {
        var pagination: Pagination? = null
        var entries: List<FavoriteEntry>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // Each required key fails with unexpectedNull on an explicit null and with
                // missingProperty after the loop when it is absent. A repeated key keeps its last
                // value.
                0 ->
                    pagination =
                        paginationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "pagination",
                            "pagination",
                            reader,
                        )
                1 ->
                    entries =
                        listOfFavoriteEntryAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "entries",
                            "entries",
                            reader,
                        )
            }
        }
        reader.endObject()
        return FavoritePagingList(
            pagination = pagination ?: throw Util.missingProperty("pagination", "pagination", reader),
            entries = entries ?: throw Util.missingProperty("entries", "entries", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: FavoritePagingList?,
    ) {
        // Throws on null; nullSafe() is the wrapper to use for nullable writes.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pagination")
        paginationAdapter.toJson(writer, value_.pagination)
        writer.name("entries")
        listOfFavoriteEntryAdapter.toJson(writer, value_.entries)
        writer.endObject()
    }
}
