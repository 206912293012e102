/*
 * Converts RequestFacetIntervalsIntervals to and from JSON objects keyed "field", "label" and
 * "sets", passing the values to Moshi adapters for nullable strings and RequestFacetSet lists.
 * Reading tracks which keys appeared in a bitmask and builds the object through a cached defaults
 * constructor. Writing emits all three keys in a fixed order.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class RequestFacetIntervalsIntervalsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RequestFacetIntervalsIntervals>() {
  /**
   * selectName returns indexes in this order, so cases 0, 1 and 2 below must stay matched to
   * field, label and sets.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("field", "label", "sets")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "field")

  private val nullableListOfRequestFacetSetAdapter: JsonAdapter<List<RequestFacetSet>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RequestFacetSet::class.java),
      emptySet(), "sets")

  /**
   * Cached lookup; concurrent first calls may each resolve it, but the results are equivalent.
   */
  @Volatile
  private var constructorRef: Constructor<RequestFacetIntervalsIntervals>? = null

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("RequestFacetIntervalsIntervals").append(')')
  }

  override fun fromJson(reader: JsonReader): RequestFacetIntervalsIntervals {
    var field: String? = null
    var label: String? = null
    var sets: List<RequestFacetSet>? = null
    // All bits start set, meaning "use the default", and each key read clears its bit. For
    // example, JSON with only "label" leaves -1 and ~2 = -3, so field and sets take their null
    // defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consuming the value as well keeps the reader on the next key when the JSON has
          // unrecognised keys.
          reader.skipValue()
        }
        0 -> {
          field = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x01.inv()
        }
        1 -> {
          label = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x02.inv()
        }
        2 -> {
          sets = nullableListOfRequestFacetSetAdapter.fromJson(reader)
          mask0 = mask0 and 0x04.inv()
        }
      }
    }
    reader.endObject()
    // The constructor takes the three properties plus the mask and a marker parameter, which
    // matches the constructor Kotlin generates for default arguments.
    val localConstructor: Constructor<RequestFacetIntervalsIntervals> = this.constructorRef ?: 
        RequestFacetIntervalsIntervals::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, List::class.java,  Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
    }
    return localConstructor.newInstance(
      field,
      label,
      sets,
      mask0,
      null)
  }

  override fun toJson(writer: JsonWriter, value: RequestFacetIntervalsIntervals?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("field")
    nullableStringAdapter.toJson(writer, value.field)
    writer.name("label")
    nullableStringAdapter.toJson(writer, value.label)
    writer.name("sets")
    nullableListOfRequestFacetSetAdapter.toJson(writer, value.sets)
    writer.endObject()
  }
}
