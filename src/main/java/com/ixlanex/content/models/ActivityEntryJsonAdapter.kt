/*
 * Converts an ActivityEntry to and from a JSON object with a single required key, "entry", and
 * hands the nested value to the Activity adapter taken from the Moshi instance. fromJson and
 * toJson both work only on a whole object, and they throw instead of returning or writing null.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ActivityEntryJsonAdapter(moshi: Moshi) : JsonAdapter<ActivityEntry>() {
    private val options: JsonReader.Options = JsonReader.Options.of("entry")
    private val activityAdapter: JsonAdapter<Activity> =
        moshi.adapter<Activity>(Activity::class.java, emptySet(), "entry")

    override fun toString(): String {
        // The capacity is the exact length of the result: 21 characters for
        // "GeneratedJsonAdapter(", 13 for "ActivityEntry" and 1 for ')', which gives 35.
        val builder = StringBuilder(35)
        builder.append("GeneratedJsonAdapter(").append("ActivityEntry").append(')')
        return builder.toString()
    }

    /**
     * Keys may come in any order and unknown ones are skipped; if "entry" repeats, the last value
     * wins. An explicit null throws at once, while a missing key throws only after the object is
     * closed.
     */
    override fun fromJson(reader: JsonReader): ActivityEntry {
        var entry: Activity? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> entry = activityAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "entry", "entry", reader
                )
            }
        }
        reader.endObject()
        return ActivityEntry(
            entry ?: throw Util.missingProperty("entry", "entry", reader)
        )
    }

    /**
     * A null ActivityEntry is rejected rather than written as JSON null; callers that need null
     * support must wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ActivityEntry?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("entry")
        activityAdapter.toJson(writer, value_.entry)
        writer.endObject()
    }
}
