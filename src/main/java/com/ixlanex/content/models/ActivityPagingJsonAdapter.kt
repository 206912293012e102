/*
 * Converts an ActivityPaging to and from a JSON object that has one required "list" key, and
 * passes the nested value to the ActivityPagingList adapter from the Moshi instance. Each call
 * handles only a complete object, and null input or output throws.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ActivityPagingJsonAdapter(moshi: Moshi) : JsonAdapter<ActivityPaging>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list")
    private val activityPagingListAdapter: JsonAdapter<ActivityPagingList> =
        moshi.adapter<ActivityPagingList>(ActivityPagingList::class.java, emptySet(), "list")

    override fun toString(): String {
        // The capacity is the exact length of the result: 21 + 14 + 1 = 36 characters.
        val builder = StringBuilder(36)
        builder.append("GeneratedJsonAdapter(").append("ActivityPaging").append(')')
        return builder.toString()
    }

    /**
     * Unknown keys are skipped and a repeated "list" keeps the last value. A JSON null throws at
     * once, and a missing key throws after the object is closed, so an ActivityPaging is never
     * built without its list.
     */
    override fun fromJson(reader: JsonReader): ActivityPaging {
        var list: ActivityPagingList? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> list = activityPagingListAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "list", "list", reader
                )
            }
        }
        reader.endObject()
        return ActivityPaging(
            list = list ?: throw Util.missingProperty("list", "list", reader)
        )
    }

    /**
     * Throws instead of writing JSON null; callers that need null support must wrap the adapter
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ActivityPaging?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        activityPagingListAdapter.toJson(writer, value_.list)
        writer.endObject()
    }
}
