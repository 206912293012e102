/*
 * Converts a RatingBody to and from a JSON object with the required keys id and myRating, passing
 * each value to an adapter taken from the Moshi instance given at construction. Reading collects
 * both fields while walking the object and builds the result only after the closing brace, so key
 * order does not matter and unknown keys are ignored.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RatingBodyJsonAdapter(moshi: Moshi) : JsonAdapter<RatingBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "myRating")

  private val idEnumAdapter: JsonAdapter<RatingBody.IdEnum> = moshi.adapter<RatingBody.IdEnum>(RatingBody.IdEnum::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "myRating")

  override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("RatingBody").append(')')
    }

  override fun fromJson(reader: JsonReader): RatingBody {
    var id: RatingBody.IdEnum? = null
    var myRating: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's position in options, 0 for id and 1 for myRating, or -1 for
      // any other key.
      when (reader.selectName(options)) {
        // An explicit null is rejected here, while a key that never appears is caught after
        // endObject as a missing property.
        0 -> id = idEnumAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        1 -> myRating = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("myRating",
            "myRating", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RatingBody(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        myRating = myRating ?: throw Util.missingProperty("myRating", "myRating", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RatingBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idEnumAdapter.toJson(writer, value_.id)
    writer.name("myRating")
    stringAdapter.toJson(writer, value_.myRating)
    writer.endObject()
  }
}
