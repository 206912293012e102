/*
 * Reads and writes FavoritePaging as a JSON object with the single key list, handing that value to
 * the adapter Moshi provides for FavoritePagingList. Unknown keys are skipped. The list key must
 * be present and non-null, or decoding fails.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FavoritePagingJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FavoritePaging>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list")

    private val favoritePagingListAdapter: JsonAdapter<FavoritePagingList> =
        moshi.adapter<FavoritePagingList>(
            FavoritePagingList::class.java,
            emptySet(),
            "list",
        )

    /**
     * Capacity 36 equals the length of GeneratedJsonAdapter(FavoritePaging): 21 + 14 + 1
     * characters.
     */
    override fun toString(): String =
        buildString(capacity = 36) {
            append("GeneratedJsonAdapter(").append("FavoritePaging").append(')')
        }

    override fun fromJson(reader: JsonReader): FavoritePaging {
        var list: FavoritePagingList? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null raises unexpectedNull here, while a missing key reaches
                // missingProperty when the object is built below. If list appears twice, the later
                // value wins.
                0 ->
                    list =
                        favoritePagingListAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "list",
                            "list",
                            reader,
                        )
            }
        }
        reader.endObject()
        return FavoritePaging(
            list = list ?: throw Util.missingProperty("list", "list", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: FavoritePaging?,
    ) {
        // Rejects null; callers that want null output wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        favoritePagingListAdapter.toJson(writer, value_.list)
        writer.endObject()
    }
}
