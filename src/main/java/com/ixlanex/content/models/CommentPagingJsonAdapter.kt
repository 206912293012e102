/*
 * Converts between a JSON object with a single required "list" key and a CommentPaging, and
 * delegates the nested CommentPagingList to an adapter looked up from Moshi. On read, unknown keys
 * are skipped; on write, only "list" is emitted.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CommentPagingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommentPaging>() {

    private val options: JsonReader.Options = JsonReader.Options.of("list")

    private val commentPagingListAdapter: JsonAdapter<CommentPagingList> =
            moshi.adapter<CommentPagingList>(CommentPagingList::class.java, emptySet(), "list")

    /**
     * The capacity of 35 is 21 for "GeneratedJsonAdapter(", plus 13 for "CommentPaging" and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("CommentPaging").append(')')
    }

    override fun fromJson(reader: JsonReader): CommentPaging {
        var list: CommentPagingList? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> list = commentPagingListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unconsumed, so skipName must run before
                    // skipValue, or the reader would treat the name as the value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing "list" key fails here with missingProperty, while an explicit null already
        // failed above with unexpectedNull.
        return CommentPaging(
                list = list ?: throw Util.missingProperty("list", "list", reader)
        )
    }

    /**
     * Passing null throws rather than writing JSON null; wrapping the adapter with nullSafe()
     * handles null before this method is reached.
     */
    override fun toJson(writer: JsonWriter, value_: CommentPaging?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        commentPagingListAdapter.toJson(writer, value_.list)
        writer.endObject()
    }
}
