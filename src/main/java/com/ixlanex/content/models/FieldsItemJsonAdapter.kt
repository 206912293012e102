/*
 * Reads and writes FieldsItem with Moshi, using one nullable string adapter for both keys.
 * fromJson tolerates absent keys, explicit nulls and unknown keys, so an empty object {} yields
 * FieldsItem(null, null), and toJson always writes both names.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FieldsItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FieldsItem>() {

    /**
     * selectName returns 0 for "field" and 1 for "label", the indexes matched in fromJson, so
     * reordering these names means reordering the branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "field", "label"
    )

    /**
     * This one adapter serves both field and label, because both are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "field"
    )

    /**
     * The capacity 32 is the result's length: 21 for "GeneratedJsonAdapter(", 10 for "FieldsItem"
     * and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("FieldsItem").append(')')
    }

    override fun fromJson(reader: JsonReader): FieldsItem {
        var field: String? = null
        var label: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // field is Nullable
                0 -> field = nullableStringAdapter.fromJson(reader)
                // label is Nullable
                1 -> label = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Arguments are passed by position, so they must follow FieldsItem's parameter order,
        // field then label.
        return FieldsItem(field, label)
    }

    /**
     * Both keys are named; a null value is left out unless the writer serializes nulls.
     */
    override fun toJson(writer: JsonWriter, value_: FieldsItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("field")
        nullableStringAdapter.toJson(writer, value_.field)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value_.label)
        writer.endObject()
    }
}
