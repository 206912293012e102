/*
 * Converts SiteMemberEntry objects to and from a JSON object with the single key entry, handing
 * that value to the SiteMember adapter obtained from Moshi at construction. Reading scans every
 * key, keeps entry and skips any other key along with its value. Writing emits the same one-key
 * object.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SiteMemberEntryJsonAdapter(moshi: Moshi) : JsonAdapter<SiteMemberEntry>() {
  private val options: JsonReader.Options = JsonReader.Options.of("entry")

  private val siteMemberAdapter: JsonAdapter<SiteMember> = moshi.adapter<SiteMember>(SiteMember::class.java,
      emptySet(), "entry")

  override fun toString(): String = "GeneratedJsonAdapter(SiteMemberEntry)"

  override fun fromJson(reader: JsonReader): SiteMemberEntry {
    var entry: SiteMember? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for entry fails at once, before the rest of the object is read.
        0 -> entry = siteMemberAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entry",
            "entry", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing entry key fails only here, after the whole object has been consumed.
    return SiteMemberEntry(
        entry = entry ?: throw Util.missingProperty("entry", "entry", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SiteMemberEntry?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("entry")
    siteMemberAdapter.toJson(writer, value_.entry)
    writer.endObject()
  }
}
