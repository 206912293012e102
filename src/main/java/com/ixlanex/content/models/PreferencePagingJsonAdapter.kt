/*
 * Converts between PreferencePaging and a JSON object with one required "list" field, passing the
 * nested object to Moshi's adapter for PreferencePagingList. Unknown keys are skipped. A null
 * "list" fails as an unexpected null, and an absent one fails as a missing property once the
 * object is closed.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PreferencePagingJsonAdapter(moshi: Moshi) : JsonAdapter<PreferencePaging>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list")
    private val preferencePagingListAdapter: JsonAdapter<PreferencePagingList> = moshi.adapter(PreferencePagingList::class.java, emptySet(),
        "list")

    /**
     * Capacity 38 matches the output: 21 characters of prefix, 16 of class name and 1 closing
     * parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("PreferencePaging").append(')') }

    override fun fromJson(reader: JsonReader): PreferencePaging {
        var list: PreferencePagingList? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> list = preferencePagingListAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("list", "list", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PreferencePaging(
                list = list ?: throw Util.missingProperty("list", "list", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PreferencePaging?) {
        // A null top-level value is refused here. Wrapping the adapter with nullSafe writes JSON
        // null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        preferencePagingListAdapter.toJson(writer, value_.list)
        writer.endObject()
    }
}
