/*
 * Converts AssociationEntry to and from a JSON object whose single key, entry, holds a nested
 * association. The nested object is parsed by whatever adapter Moshi supplies for Association, so
 * this class handles only the wrapper object, unknown keys, and the checks for null or missing
 * values.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AssociationEntryJsonAdapter(moshi: Moshi) : JsonAdapter<AssociationEntry>() {
    private val options: JsonReader.Options = JsonReader.Options.of("entry")

    private val associationAdapter: JsonAdapter<Association> = moshi.adapter(
        Association::class.java,
        emptySet(),
        "entry"
    )

    /**
     * The capacity of 38 matches GeneratedJsonAdapter(AssociationEntry), which is 21 + 16 + 1
     * characters.
     */
    public override fun toString(): String  = buildString(38) {
        append("GeneratedJsonAdapter(").append("AssociationEntry").append(')')
    }

    public override fun fromJson(reader: JsonReader): AssociationEntry  {
        var entry: Association? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for entry and -1 for any other name without consuming it, which
            // is why skipName is called before skipValue.
            when (reader.selectName(options)) {
                0 -> entry = associationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "entry", "entry", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing entry key throws only after endObject.
        return AssociationEntry(entry ?: throw Util.missingProperty("entry", "entry", reader))
    }

    public override fun toJson(writer: JsonWriter, value_: AssociationEntry?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("entry")
        associationAdapter.toJson(writer, value_.entry)
        writer.endObject()
    }
}
