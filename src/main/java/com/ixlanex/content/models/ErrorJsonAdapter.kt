/*
 * Reads and writes the Error wrapper, a JSON object whose only known key, error, holds an
 * ErrorError; that nested value is handled by the ErrorError adapter that Moshi supplies.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Error>() {

    private val options: JsonReader.Options = JsonReader.Options.of("error")

    private val errorErrorAdapter: JsonAdapter<ErrorError> = moshi.adapter(
        ErrorError::class.java,
        emptySet(), "error"
    )

    /**
     * The capacity of 27 is the prefix's 21 characters, plus 5 for the name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Error").append(')')
    }

    /**
     * Unknown keys are skipped. An explicit null for error throws unexpectedNull, and a missing
     * error key throws missingProperty once the object ends.
     */
    override fun fromJson(reader: JsonReader): Error {
        var error: ErrorError? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // error is not Nullable
                0 -> error =
                    errorErrorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error", "error", reader)
            }
        }
        reader.endObject()
        return Error(error ?: throw Util.missingProperty("error", "error", reader))
    }

    override fun toJson(writer: JsonWriter, value_: Error?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("error")
        errorErrorAdapter.toJson(writer, value_.error)
        writer.endObject()
    }
}
