/*
 * Reads and writes a RatingEntry as a JSON object whose only known key, entry, holds a Rating
 * handled by the Rating adapter that Moshi supplies. Other keys are skipped on read, and the
 * presence of entry is checked only after the object is closed.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RatingEntryJsonAdapter(moshi: Moshi) : JsonAdapter<RatingEntry>() {
  private val options: JsonReader.Options = JsonReader.Options.of("entry")

  private val ratingAdapter: JsonAdapter<Rating> = moshi.adapter<Rating>(Rating::class.java,
      emptySet(), "entry")

  override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("RatingEntry").append(')')
    }

  override fun fromJson(reader: JsonReader): RatingEntry {
    var entry: Rating? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null entry value fails at once, while an absent entry fails later as a missing
        // property.
        0 -> entry = ratingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entry", "entry",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RatingEntry(
        entry = entry ?: throw Util.missingProperty("entry", "entry", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RatingEntry?) {
    // Null input is refused here, so callers writing nullable values must wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("entry")
    ratingAdapter.toJson(writer, value_.entry)
    writer.endObject()
  }
}
