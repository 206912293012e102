/*
 * Converts a Rating to and from JSON, requiring id and aggregate and treating ratedAt and myRating
 * as optional, with each value going through its own Moshi adapter. While reading, a bit mask
 * records which optional keys appeared. If both appeared, the regular constructor is called.
 * Otherwise a default-arguments constructor, looked up by reflection and cached, lets the absent
 * parameters take their declared defaults.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.ZonedDateTime

class RatingJsonAdapter(moshi: Moshi) : JsonAdapter<Rating>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "aggregate", "ratedAt",
      "myRating")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  private val ratingAggregateAdapter: JsonAdapter<RatingAggregate> =
      moshi.adapter<RatingAggregate>(RatingAggregate::class.java, emptySet(), "aggregate")

  private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
      moshi.adapter<ZonedDateTime?>(ZonedDateTime::class.java, emptySet(), "ratedAt")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "myRating")

  /**
   * Cached reflective constructor, volatile so that a lookup by one thread is visible to the
   * others; concurrent first calls may each perform the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Rating>? = null

  override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Rating").append(')')
    }

  override fun fromJson(reader: JsonReader): Rating {
    var id: String? = null
    var aggregate: RatingAggregate? = null
    var ratedAt: ZonedDateTime? = null
    var myRating: String? = null
    // All bits start set. Bit 2 is cleared when ratedAt is read and bit 3 when myRating is read,
    // even if the JSON value is null, so an explicit null replaces the default while an absent key
    // keeps it.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          aggregate = ratingAggregateAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("aggregate", "aggregate", reader)
        }
        2 -> {
          ratedAt = nullableZonedDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          myRating = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Compares against the mask with only bits 2 and 3 cleared, meaning both optional keys were
    // present. For example, with only ratedAt present the mask is ~0x4 and bit 3 stays set, so the
    // else branch runs and myRating gets its default.
    return if (mask0 == 0x0000000c.inv()) {
      Rating(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          aggregate = aggregate ?: throw Util.missingProperty("aggregate", "aggregate", reader),
          ratedAt = ratedAt,
          myRating = myRating
      )
    } else {
      val localConstructor = constructorRef ?:
          Rating::class.java.getDeclaredConstructor(String::class.java, RatingAggregate::class.java,
          ZonedDateTime::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // The trailing null fills the marker parameter; id and aggregate are still checked first, so
      // a missing one throws before the constructor is invoked.
      localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          aggregate ?: throw Util.missingProperty("aggregate", "aggregate", reader),
          ratedAt,
          myRating,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Rating?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("aggregate")
    ratingAggregateAdapter.toJson(writer, value_.aggregate)
    writer.name("ratedAt")
    nullableZonedDateTimeAdapter.toJson(writer, value_.ratedAt)
    writer.name("myRating")
    nullableStringAdapter.toJson(writer, value_.myRating)
    writer.endObject()
  }
}
