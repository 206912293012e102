/*
 * Converts between RenditionEntry and a JSON object with one required "entry" key, passing the
 * nested value to the Rendition adapter from the supplied Moshi. Reading walks the object's names,
 * keeps the value of "entry", and skips every other name together with its value.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RenditionEntryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RenditionEntry>() {
  private val options: JsonReader.Options = JsonReader.Options.of("entry")

  private val renditionAdapter: JsonAdapter<Rendition> =
      moshi.adapter(Rendition::class.java, emptySet(), "entry")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("RenditionEntry").append(')')
  }

  override fun fromJson(reader: JsonReader): RenditionEntry {
    var entry: Rendition? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null here fails at once with the JSON path, while a missing key is only
        // caught after the object closes; if the key repeats, the last value wins.
        0 -> entry = renditionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entry",
            "entry", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RenditionEntry(
        entry ?: throw Util.missingProperty("entry", "entry", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RenditionEntry?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("entry")
    renditionAdapter.toJson(writer, value_.entry)
    writer.endObject()
  }
}
