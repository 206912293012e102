/*
 * Reads and writes Definition as a JSON object with a single properties key, handing the list to
 * an adapter that Moshi resolves for List of Property. Unknown keys are skipped, and a list that
 * is absent or null both yield null.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DefinitionJsonAdapter(moshi: Moshi) : JsonAdapter<Definition>() {
    private val options: JsonReader.Options = JsonReader.Options.of("properties")

    private val nullableListOfPropertyAdapter: JsonAdapter<List<Property>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java, Property::class.java), emptySet(),
            "properties")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Definition").append(')')
    }

    override fun fromJson(reader: JsonReader): Definition {
        var properties: List<Property>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> properties = nullableListOfPropertyAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Definition(
            properties = properties,
        )
    }

    override fun toJson(writer: JsonWriter, value_: Definition?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("properties")
        // A null list is still passed to the adapter after the properties name, and whether a null
        // is actually emitted depends on the writer's serializeNulls setting.
        nullableListOfPropertyAdapter.toJson(writer, value_.properties)
        writer.endObject()
    }
}
