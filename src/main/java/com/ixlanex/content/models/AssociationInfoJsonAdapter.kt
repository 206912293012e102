/*
 * Converts AssociationInfo to and from a JSON object with one string key, assocType. fromJson
 * scans every key, keeps assocType and skips the rest, and checks that assocType was seen only
 * after the object closes. toJson emits just that key.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AssociationInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AssociationInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("assocType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "assocType"
    )

    /**
     * The capacity of 37 matches GeneratedJsonAdapter(AssociationInfo), which is 21 + 15 + 1
     * characters.
     */
    public override fun toString(): String  = buildString(37) {
        append("GeneratedJsonAdapter(").append("AssociationInfo").append(')')
    }

    public override fun fromJson(reader: JsonReader): AssociationInfo  {
        var assocType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null raises unexpectedNull here, and a repeated key keeps the last value:
                // {"assocType":"x","assocType":"y"} yields y.
                0 -> assocType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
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
        return AssociationInfo(assocType ?: throw Util.missingProperty("assocType", "assocType", reader))
    }

    /**
     * A null value throws NullPointerException, so callers that need null output must wrap this
     * adapter with nullSafe().
     */
    public override fun toJson(writer: JsonWriter, value_: AssociationInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("assocType")
        stringAdapter.toJson(writer, value_.assocType)
        writer.endObject()
    }
}
