/*
 * Converts Association to and from a JSON object with the string keys targetId and assocType, the
 * same shape AssociationBody uses. Keys may arrive in any order and unknown ones are skipped. Both
 * values must be present and non-null or parsing throws, and writing always emits targetId before
 * assocType.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AssociationJsonAdapter(moshi: Moshi) : JsonAdapter<Association>() {
    private val options: JsonReader.Options = JsonReader.Options.of("targetId", "assocType")

    /**
     * A single String adapter, requested with no qualifier annotations, serves both targetId and
     * assocType.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "targetId"
    )

    /**
     * The capacity of 33 matches GeneratedJsonAdapter(Association), which is 21 + 11 + 1
     * characters.
     */
    public override fun toString(): String  = buildString(33) {
        append("GeneratedJsonAdapter(").append("Association").append(')')
    }

    public override fun fromJson(reader: JsonReader): Association  {
        var targetId: String? = null
        var assocType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For the input {"assocType":"a","extra":1,"targetId":"t"}, selectName yields 1, -1
            // and then 0, so extra is skipped and Association(t, a) is built.
            when (reader.selectName(options)) {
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
        // Missing keys are reported only here, after endObject, and targetId is named first if
        // both are absent.
        return Association(targetId ?: throw Util.missingProperty("targetId", "targetId", reader),
                assocType ?: throw Util.missingProperty("assocType", "assocType", reader))
    }

    public override fun toJson(writer: JsonWriter, value_: Association?) {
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
