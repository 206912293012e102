/*
 * Converts ChildAssociation to and from a JSON object with required string fields childId and
 * assocType, the same wire shape ChildAssociationBodyJsonAdapter uses. Reading loops over the
 * object's names and dispatches on the index that selectName returns. Construction waits until the
 * object is closed, so both fields are checked together. Writing puts childId before assocType and
 * uses one String adapter for both.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for type safe mapping to [com.ixlanex.content.models.ChildAssociation].
 */
class ChildAssociationJsonAdapter(moshi: Moshi) : JsonAdapter<ChildAssociation>() {
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ChildAssociation").append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("childId", "assocType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "childId")

    override fun fromJson(reader: JsonReader): ChildAssociation {
        var childId: String? = null
        var assocType: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a name not in options and leaves that name unconsumed, so
            // both the name and its value must be skipped to leave the reader on the next key.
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
        // For input {"childId":"a"}, the loop ends with assocType still null, so missingProperty
        // throws instead of returning a half-filled object.
        return ChildAssociation(
            childId = childId ?: throw Util.missingProperty("childId", "childId", reader),
            assocType = assocType ?: throw Util.missingProperty("assocType", "assocType", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChildAssociation?) {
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
