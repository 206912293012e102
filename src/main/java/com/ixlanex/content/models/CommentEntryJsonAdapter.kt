/*
 * Converts between a JSON object holding one required "entry" key and a CommentEntry, and hands
 * the nested value to the Comment adapter that Moshi supplies at construction. fromJson reads the
 * shape that toJson writes, and skips any other keys.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CommentEntryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommentEntry>() {

    /**
     * selectName returns 0 for "entry", which matches the 0 branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("entry")

    private val commentAdapter: JsonAdapter<Comment> = moshi.adapter<Comment>(Comment::class.java, emptySet(), "entry")

    /**
     * The capacity of 34 is the exact length: 21 for "GeneratedJsonAdapter(", 12 for
     * "CommentEntry" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("CommentEntry").append(')')
    }

    override fun fromJson(reader: JsonReader): CommentEntry {
        var entry: Comment? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> entry = commentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entry", "entry", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An explicit null already failed above with unexpectedNull, while an absent key reaches
        // here still null and fails with missingProperty.
        return CommentEntry(
            entry = entry ?: throw Util.missingProperty("entry", "entry", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CommentEntry?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("entry")
        commentAdapter.toJson(writer, value_.entry)
        writer.endObject()
    }
}
