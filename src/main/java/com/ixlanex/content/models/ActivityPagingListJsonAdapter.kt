/*
 * Converts between JSON objects and ActivityPagingList. It takes Pagination and
 * List<ActivityEntry> adapters from the given Moshi and hands each value to them. fromJson
 * collects both keys, in any order, into nullable locals and builds the object only after the
 * closing brace, so a missing or null key fails. toJson writes pagination first, then entries.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ActivityPagingListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ActivityPagingList>() {

    private val options: JsonReader.Options = JsonReader.Options.of("pagination",
            "entries")
    private val paginationAdapter: JsonAdapter<Pagination> =
        moshi.adapter<Pagination>(Pagination::class.java, emptySet(), "pagination")
    /**
     * Built from a parameterized List type so each element is parsed by the ActivityEntry
     * adapter; an empty array gives an empty list.
     */
    private val listOfActivityEntryAdapter: JsonAdapter<List<ActivityEntry>> =
        moshi.adapter<List<ActivityEntry>>(Types.newParameterizedType(List::class.java,
            ActivityEntry::class.java), emptySet(), "entries")

    override fun fromJson(reader: JsonReader): ActivityPagingList {
        var pagination: Pagination? = null
        var entries: List<ActivityEntry>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any other name; a key
            // repeated in the input overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> pagination = paginationAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("pagination", "pagination", reader)
                1 -> entries = listOfActivityEntryAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("entries", "entries", reader)
                -1 -> {
                    // An unknown key is skipped together with its whole value, nested objects
                    // included, so extra fields do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the input is still null here and raises missingProperty, while an
        // explicit JSON null was already rejected above by unexpectedNull.
        return ActivityPagingList(
            pagination = pagination ?: throw Util.missingProperty("pagination", "pagination",
                    reader),
            entries = entries ?: throw Util.missingProperty("entries", "entries", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ActivityPagingList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pagination")
        paginationAdapter.toJson(writer, value_.pagination)
        writer.name("entries")
        listOfActivityEntryAdapter.toJson(writer, value_.entries)
        writer.endObject()
    }

    /**
     * Capacity 40 is the exact length of "GeneratedJsonAdapter(ActivityPagingList)": 21 + 18 + 1.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ActivityPagingList").append(')')
    }
}
