/*
 * Converts a JSON object to VersionPaging and back, reading only the "list" key through the
 * VersionPagingList adapter and skipping every other key. fromJson records in a bit mask whether
 * "list" appeared. It then builds the result with the plain constructor, or with a reflected
 * default-arguments constructor cached in constructorRef when the key was absent.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes VersionPaging; Moshi finds it through the model's @JsonClass.
 */
class VersionPagingJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VersionPaging>() {
  private val options: JsonReader.Options = JsonReader.Options.of("list")

  private val nullableVersionPagingListAdapter: JsonAdapter<VersionPagingList?> =
      moshi.adapter(VersionPagingList::class.java, emptySet(), "list")

  @Volatile
  private var constructorRef: Constructor<VersionPaging>? = null

  /**
   * The initial capacity 35 is the exact length of the returned text.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("VersionPaging").append(')')
    }

  override fun fromJson(reader: JsonReader): VersionPaging {
    var list: VersionPagingList? = null
    // Bit 0 stays set until "list" is read; a set bit tells the default-arguments constructor to
    // use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          list = nullableVersionPagingListAdapter.fromJson(reader)
          // Cleared even when the value is JSON null, so an explicit null is passed on as null.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffffe.toInt()) {
      VersionPaging(
          list = list
      )
    } else {
      // Looked up lazily and cached; concurrent first calls may each repeat the same lookup.
      val localConstructor: Constructor<VersionPaging> = this.constructorRef ?:
          VersionPaging::class.java.getDeclaredConstructor(VersionPagingList::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // Example: "{}" leaves mask0 at -1, so list takes its default; the trailing null fills the
      // marker parameter.
      localConstructor.newInstance(
          list,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: VersionPaging?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("list")
    nullableVersionPagingListAdapter.toJson(writer, value_.list)
    writer.endObject()
  }
}
