/*
 * Converts ChildAssociationBody to and from a JSON object with two required string fields, childId
 * and assocType. Reading walks the object key by key, matches each name against a fixed option
 * list and skips any other key. The model is built only after the closing brace, so an absent or
 * null field throws instead of giving a partial object. Writing emits both keys in a fixed order
 * through one shared String adapter.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for type safe mapping to [com.ixlanex.content.models.ChildAssociationBody].
 */
class ChildAssociationBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ChildAssociationBody>() {
    /**
     * Capacity 42 is the exact length of the result: 21 characters of prefix, 20 of type name and
     * one closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ChildAssociationBody").append(')')
    }

    /**
     * Option indexes follow this order, so in fromJson index 0 selects childId and index 1 selects
     * assocType.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("childId", "assocType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "childId")

    override fun fromJson(reader: JsonReader): ChildAssociationBody {
        var childId: String? = null
        var assocType: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    childId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("childId", "childId", reader)
                }
                1 -> {
                    assocType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assocType", "assocType", reader)
                }
            }
        }
        reader.endObject()
        return ChildAssociationBody(
            childId = childId ?: throw Util.missingProperty("childId", "childId", reader),
            assocType = assocType ?: throw Util.missingProperty("assocType", "assocType", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChildAssociationBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("childId")
        stringAdapter.toJson(writer, value_.childId)

        writer.name("assocType")
        stringAdapter.toJson(writer, value_.assocType)

        writer.endObject()
    }
}
