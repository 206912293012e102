package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes PathInfo. Both properties are nullable, so a JSON null is stored rather than
 * rejected.
 */
class PathInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PathInfo>() {
  /**
   * Indices 0 and 1 from selectName must match the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "isComplete")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isComplete")

  /**
   * Volatile makes a constructor cached by one thread visible to the others.
   */
  @Volatile
  private var constructorRef: Constructor<PathInfo>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("PathInfo").append(')') }

  override fun fromJson(reader: JsonReader): PathInfo {
    var name: String? = null
    var isComplete: Boolean? = null
    // Starts with all bits set. Bit 0 clears when name is read and bit 1 when isComplete is read,
    // even if the JSON value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
          // Only bit 0 is cleared. If just name is present, the mask ends as 0xfffffffe and
          // isComplete takes its default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          isComplete = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means both bits are cleared, so every property came from JSON and the plain
    // constructor is enough.
    if (mask0 == 0xfffffffc.toInt()) {
      return PathInfo(
          name = name,
          isComplete = isComplete
      )
    } else {
      // A missing property keeps its bit set, and the defaults constructor applies its default.
      // The lookup is cached, and a race only repeats it.
      val localConstructor: Constructor<PathInfo> = this.constructorRef ?:
          PathInfo::class.java.getDeclaredConstructor(String::class.java,
          Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The mask marks which arguments the constructor replaces with defaults. The values passed
      // for marked slots are ignored.
      return localConstructor.newInstance(
          name,
          isComplete,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PathInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both keys are always named. A null value is emitted only if the writer serializes nulls.
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("isComplete")
    nullableBooleanAdapter.toJson(writer, value_.isComplete)
    writer.endObject()
  }
}
