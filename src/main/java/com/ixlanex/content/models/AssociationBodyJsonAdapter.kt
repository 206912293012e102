/*
 * Reads and writes AssociationBody as a JSON object with string fields targetId and assocType,
 * using Moshi's streaming reader and writer. fromJson puts each field into a nullable local and
 * checks both only after the object closes. toJson writes them back in a fixed order.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AssociationBodyJsonAdapter(moshi: Moshi) : JsonAdapter<AssociationBody>() {
    /**
     * The order of names sets the indices that selectName returns: 0 is targetId, 1 is assocType,
     * and -1 is any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("targetId", "assocType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "targetId"
    )

    /**
     * The capacity of 37 is the exact length of GeneratedJsonAdapter(AssociationBody), which is 21
     * + 15 + 1 characters.
     */
    public override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("AssociationBody").append(')')
    }

    public override fun fromJson(reader: JsonReader): AssociationBody {
        var targetId: String? = null
        var assocType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here as unexpectedNull, and a repeated key simply
                // overwrites the earlier value.
                0 -> targetId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "targetId", "targetId", reader
                )
                1 -> assocType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "assocType", "assocType", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are detected only here, after the whole object has been consumed.
        return AssociationBody(
            targetId = targetId ?: throw Util.missingProperty("targetId", "targetId", reader),
            assocType = assocType ?: throw Util.missingProperty("assocType", "assocType", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: AssociationBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("targetId")
        stringAdapter.toJson(writer, value_.targetId)
        writer.name("assocType")
        stringAdapter.toJson(writer, value_.assocType)
        writer.endObject()
    }
}
