/*
 * Reads and writes SearchEntry as a JSON object with keys "score" and "highlight". Each highlight
 * element is handled by whatever adapter the Moshi instance returns for SearchEntryHighlight. A
 * bit mask records which keys were read. With both keys present the constructor is called
 * directly; otherwise a cached reflective constructor uses the mask to default the missing
 * properties to null.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class SearchEntryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchEntry>() {
  private val options: JsonReader.Options = JsonReader.Options.of("score", "highlight")

  /**
   * Uses the boxed Float class so that a JSON null or an absent score can be held as null.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "score")

  private val nullableListOfSearchEntryHighlightAdapter: JsonAdapter<List<SearchEntryHighlight>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SearchEntryHighlight::class.java),
      emptySet(), "highlight")

  @Volatile
  private var constructorRef: Constructor<SearchEntry>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("SearchEntry").append(')') }

  override fun fromJson(reader: JsonReader): SearchEntry {
    var score: Float? = null
    var highlight: List<SearchEntryHighlight>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          score = nullableFloatAdapter.fromJson(reader)
          // Clearing bit 0 marks score as read. A JSON null still clears it, so null is then
          // passed explicitly rather than as a default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          highlight = nullableListOfSearchEntryHighlightAdapter.fromJson(reader)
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
    if (mask0 == 0xfffffffc.toInt()) {
      return SearchEntry(
          score = score,
          highlight = highlight
      )
    } else {
      // Example: {"score":1.5} gives mask0 0xfffffffe rather than 0xfffffffc, so the reflective
      // constructor runs with bit 1 set and highlight takes its null default.
      val localConstructor: Constructor<SearchEntry> = this.constructorRef ?:
          SearchEntry::class.java.getDeclaredConstructor(Float::class.javaObjectType,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
          score,
          highlight,
          mask0,
          null
      )
    }
  }

  /**
   * Both names are written in fixed order. Whether null values appear in the output depends on the
   * writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: SearchEntry?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("score")
    nullableFloatAdapter.toJson(writer, value_.score)
    writer.name("highlight")
    nullableListOfSearchEntryHighlightAdapter.toJson(writer, value_.highlight)
    writer.endObject()
  }
}
