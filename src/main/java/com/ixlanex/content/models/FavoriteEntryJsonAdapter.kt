/*
 * Converts FavoriteEntry to and from JSON with Moshi, handing the nested object to the Favorite
 * adapter taken from the Moshi instance. fromJson walks the object's keys, keeps only "entry" and
 * builds the wrapper after endObject, while toJson writes that one key back. A missing or null
 * entry makes reading fail instead of producing a wrapper.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for FavoriteEntry, which wraps a single required Favorite under "entry".
 */
public class FavoriteEntryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FavoriteEntry>() {
    private val options: JsonReader.Options = JsonReader.Options.of("entry")

    private val favoriteAdapter: JsonAdapter<Favorite> = moshi.adapter<Favorite>(Favorite::class.java,
            emptySet(), "entry")

    /**
     * The capacity 35 is the exact length of the result: 21 characters of "GeneratedJsonAdapter(",
     * 13 of "FavoriteEntry" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("FavoriteEntry").append(')')
    }

    override fun fromJson(reader: JsonReader): FavoriteEntry {
        var entry: Favorite? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // If "entry" appears twice, the later value overwrites the earlier one.
                0 -> entry = favoriteAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("entry", "entry", reader)
            }
        }
        reader.endObject()
        return FavoriteEntry(
            entry = entry ?: throw Util.missingProperty("entry", "entry", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FavoriteEntry?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("entry")
        favoriteAdapter.toJson(writer, value_.entry)
        writer.endObject()
    }
}
