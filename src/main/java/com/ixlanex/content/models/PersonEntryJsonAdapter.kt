/*
 * Reads and writes the JSON wrapper {"entry": {...}} for PersonEntry, passing the inner object to
 * Moshi's Person adapter and treating entry as required.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PersonEntryJsonAdapter(moshi: Moshi) : JsonAdapter<PersonEntry>() {
  private val options: JsonReader.Options = JsonReader.Options.of("entry")
  private val personAdapter: JsonAdapter<Person> = moshi.adapter(Person::class.java, emptySet(), "entry")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("PersonEntry").append(')')
    }

  override fun fromJson(reader: JsonReader): PersonEntry {
    var entry: Person? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit "entry": null fails here with unexpectedNull, a JsonDataException naming
          // the property and the reader's path.
          entry = personAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entry", "entry", reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing entry key fails with missingProperty instead. Any other keys were already skipped,
    // so {"entry":{...},"x":1} decodes normally.
    return PersonEntry (
      entry = entry ?: throw Util.missingProperty("entry", "entry", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PersonEntry?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("entry")
    personAdapter.toJson(writer, value_.entry)
    writer.endObject()
  }
}
