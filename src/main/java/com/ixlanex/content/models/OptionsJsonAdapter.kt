/*
 * Converts Options to and from a JSON object with the keys name, value and default, using adapters
 * built once from the supplied Moshi. fromJson reads each key into a nullable local and builds
 * Options once the object closes. toJson writes the same three keys in that order. One String?
 * adapter serves both name and value.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OptionsJsonAdapter(moshi: Moshi) : JsonAdapter<Options>() {
    /**
     * Each position here is the index selectName returns: 0 is name, 1 is value and 2 is default.
     * Reordering this list means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "value", "default")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(), "name"
    )
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType, emptySet(),
        "default"
    )

    override fun toString(): String =
        buildString(29) {
            append("GeneratedJsonAdapter(").append("Options").append(')')
        }

    override fun fromJson(reader: JsonReader): Options {
        var name: String? = null
        var value: String? = null
        // All three fields may be null, so a missing key and an explicit JSON null both leave the
        // local null.
        var default: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 ->
                    name = nullableStringAdapter.fromJson(reader)
                1 ->
                    value = nullableStringAdapter.fromJson(reader)
                2 ->
                    default = nullableBooleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Options(name, value, default)
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Options?,
    ) {
        // A null Options cannot be written directly; callers must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.value)
        writer.name("default")
        nullableBooleanAdapter.toJson(writer, value_.default)
        writer.endObject()
    }
}
