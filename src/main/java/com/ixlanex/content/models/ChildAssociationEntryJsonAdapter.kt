/*
 * Converts ChildAssociationEntry to and from a JSON object whose single required key, entry, holds
 * the nested association. The nested value is read and written by the ChildAssociation adapter
 * that moshi supplies when this adapter is built. This adapter therefore handles only the wrapping
 * object. Unknown keys are skipped, a null entry throws at once, and a missing entry throws after
 * the closing brace.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for type safe mapping to [com.ixlanex.content.models.ChildAssociationEntry].
 */
class ChildAssociationEntryJsonAdapter(moshi: Moshi) : JsonAdapter<ChildAssociationEntry>() {
    /**
     * Capacity 43 matches the result length: 21 prefix characters, 21 for the type name and one
     * closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ChildAssociationEntry").append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("entry")

    private val childAssociationAdapter: JsonAdapter<ChildAssociation> = moshi.adapter(ChildAssociation::class.java, emptySet(), "entry")

    override fun fromJson(reader: JsonReader): ChildAssociationEntry {
        var entry: ChildAssociation? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If the entry key appears more than once, each read overwrites the previous
                    // one, so the last occurrence wins.
                    entry = childAssociationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entry", "entry", reader)
                }
            }
        }
        reader.endObject()
        return ChildAssociationEntry(
            entry = entry ?: throw Util.missingProperty("entry", "entry", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChildAssociationEntry?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("entry")
        childAssociationAdapter.toJson(writer, value_.entry)

        writer.endObject()
    }
}
