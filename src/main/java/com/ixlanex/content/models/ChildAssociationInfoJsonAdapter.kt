/*
 * Converts ChildAssociationInfo to and from a JSON object with a string assocType and a boolean
 * isPrimary. fromJson stores each value in a nullable local as its key appears, in any order, and
 * skips keys outside the option list. It builds the model only after endObject, when both locals
 * must be set. toJson writes assocType and then isPrimary, each through its own adapter, which is
 * looked up once from moshi when this adapter is built.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for type safe mapping to [com.ixlanex.content.models.ChildAssociationInfo].
 */
class ChildAssociationInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ChildAssociationInfo>() {
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ChildAssociationInfo").append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("assocType", "isPrimary")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "assocType")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isPrimary")

    override fun fromJson(reader: JsonReader): ChildAssociationInfo {
        var assocType: String? = null
        // This is a nullable Boolean rather than one defaulting to false, so an absent isPrimary
        // can be told apart from an explicit false and reported as missing.
        var isPrimary: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    assocType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assocType", "assocType", reader)
                }
                1 -> {
                    // A JSON null for isPrimary throws here instead of being read as false.
                    isPrimary = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPrimary", "isPrimary", reader)
                }
            }
        }
        reader.endObject()
        return ChildAssociationInfo(
            assocType = assocType ?: throw Util.missingProperty("assocType", "assocType", reader),
            isPrimary = isPrimary ?: throw Util.missingProperty("isPrimary", "isPrimary", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChildAssociationInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("assocType")
        stringAdapter.toJson(writer, value_.assocType)

        writer.name("isPrimary")
        booleanAdapter.toJson(writer, value_.isPrimary)

        writer.endObject()
    }
}
