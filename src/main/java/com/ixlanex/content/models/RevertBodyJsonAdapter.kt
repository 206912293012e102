/*
 * Reads and writes RevertBody as a JSON object with keys "majorVersion" and "comment". While
 * reading, a bit mask records which keys were seen. If both keys are present, the constructor is
 * called directly. Otherwise a cached reflective constructor receives the mask and fills the
 * absent parameters from their defaults.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class RevertBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RevertBody>() {
  /**
   * selectName returns the position in this list, so the when branches below depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("majorVersion", "comment")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "majorVersion")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "comment")

  @Volatile
  private var constructorRef: Constructor<RevertBody>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("RevertBody").append(')') }

  override fun fromJson(reader: JsonReader): RevertBody {
    var majorVersion: Boolean? = null
    var comment: String? = null
    // Bit 0 stands for majorVersion and bit 1 for comment. A key that appears clears its bit, even
    // when its value is JSON null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          majorVersion = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          comment = nullableStringAdapter.fromJson(reader)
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
    // 0xfffffffc is -1 with bits 0 and 1 cleared, so this branch runs only when both keys were
    // seen.
    if (mask0 == 0xfffffffc.toInt()) {
      return RevertBody(
          majorVersion = majorVersion,
          comment = comment
      )
    } else {
      // Example: {"comment":"x"} leaves mask0 at 0xfffffffd, so bit 0 tells the constructor to use
      // majorVersion's default while taking comment as read. The lookup runs once and is then
      // reused.
      val localConstructor: Constructor<RevertBody> = this.constructorRef ?:
          RevertBody::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
          majorVersion,
          comment,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: RevertBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("majorVersion")
    nullableBooleanAdapter.toJson(writer, value_.majorVersion)
    writer.name("comment")
    nullableStringAdapter.toJson(writer, value_.comment)
    writer.endObject()
  }
}
