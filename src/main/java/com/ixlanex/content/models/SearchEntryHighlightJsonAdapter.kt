/*
 * Reads and writes SearchEntryHighlight as a JSON object with keys "field" and "snippets",
 * skipping any other key. Each key seen clears one bit of a mask. When both keys are seen, the
 * constructor is called directly. Otherwise a reflective constructor taking the mask leaves the
 * missing properties at their null defaults.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class SearchEntryHighlightJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchEntryHighlight>() {
  private val options: JsonReader.Options = JsonReader.Options.of("field", "snippets")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "field")

  /**
   * Built from List<String> as a parameterized type, so each array element goes through Moshi's
   * String adapter.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "snippets")

  @Volatile
  private var constructorRef: Constructor<SearchEntryHighlight>? = null

  /**
   * 42 is the exact length of "GeneratedJsonAdapter(SearchEntryHighlight)".
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("SearchEntryHighlight").append(')') }

  override fun fromJson(reader: JsonReader): SearchEntryHighlight {
    var field: String? = null
    var snippets: List<String>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          field = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          snippets = nullableListOfStringAdapter.fromJson(reader)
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
    // Matches only when bit 0 (field) and bit 1 (snippets) have both been cleared.
    if (mask0 == 0xfffffffc.toInt()) {
      return SearchEntryHighlight(
          field = field,
          snippets = snippets
      )
    } else {
      // Example: {} leaves mask0 at -1, so both parameters take their defaults and field and
      // snippets stay null.
      val localConstructor: Constructor<SearchEntryHighlight> = this.constructorRef ?:
          SearchEntryHighlight::class.java.getDeclaredConstructor(String::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
          field,
          snippets,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SearchEntryHighlight?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("field")
    nullableStringAdapter.toJson(writer, value_.field)
    writer.name("snippets")
    nullableListOfStringAdapter.toJson(writer, value_.snippets)
    writer.endObject()
  }
}
