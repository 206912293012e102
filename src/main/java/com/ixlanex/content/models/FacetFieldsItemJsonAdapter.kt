/*
 * Converts FacetFieldsItem to and from JSON objects with the keys expanded and fields, both
 * optional. fromJson fills two locals while scanning the keys and passes them straight to the
 * constructor. As a result, an absent key and an explicit null both end up as null.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FacetFieldsItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FacetFieldsItem>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "expanded", "fields"
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(), "expanded"
    )

    /**
     * The parameterized List type lets Moshi pick a list adapter that decodes each element as a
     * FieldsItem.
     */
    private val nullableListOfFieldsItemAdapter: JsonAdapter<List<FieldsItem>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            FieldsItem::class.java
        ),
        emptySet(), "fields"
    )

    /**
     * The capacity of 37 is 21 for the prefix, 15 for the name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("FacetFieldsItem").append(')')
    }

    override fun fromJson(reader: JsonReader): FacetFieldsItem {
        var expanded: Boolean? = null
        var fields: List<FieldsItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Neither field is required, so no null check or missing-property error occurs; an
            // empty object yields FacetFieldsItem(null, null).
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // expanded is Nullable
                0 -> expanded = nullableBooleanAdapter.fromJson(reader)
                // fields is Nullable
                1 -> fields = nullableListOfFieldsItemAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return FacetFieldsItem(expanded, fields)
    }

    /**
     * Both key names are passed to the writer on every call, and null values are handed to the
     * nullable adapters.
     */
    override fun toJson(writer: JsonWriter, value_: FacetFieldsItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("expanded")
        nullableBooleanAdapter.toJson(writer, value_.expanded)
        writer.name("fields")
        nullableListOfFieldsItemAdapter.toJson(writer, value_.fields)
        writer.endObject()
    }
}
