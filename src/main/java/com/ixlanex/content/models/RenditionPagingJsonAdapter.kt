/*
 * Reads and writes RenditionPaging as a JSON object with one optional "list" key, passing its
 * value to a nullable RenditionPagingList adapter from the supplied Moshi. Reading uses the bit
 * mask scheme: the primary constructor is used only when "list" appeared; otherwise a cached
 * reflective defaults constructor is called with the mask.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RenditionPagingJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RenditionPaging>() {
  private val options: JsonReader.Options = JsonReader.Options.of("list")

  private val nullableRenditionPagingListAdapter: JsonAdapter<RenditionPagingList?> =
      moshi.adapter(RenditionPagingList::class.java, emptySet(), "list")

  @Volatile
  private var constructorRef: Constructor<RenditionPaging>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("RenditionPaging").append(')')
  }

  override fun fromJson(reader: JsonReader): RenditionPaging {
    var list: RenditionPagingList? = null
    // Each property read clears its bit; unset bits tell the synthetic constructor to use defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          list = nullableRenditionPagingListAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 is -1 with bit 0 cleared, so "list" was read, even if as an explicit null; an empty
    // object keeps -1 and goes to the defaults constructor.
    if (mask0 == -2) {
      return RenditionPaging(
          list
      )
    } else {
      val localConstructor: Constructor<RenditionPaging> = this.constructorRef ?:
          RenditionPaging::class.java.getDeclaredConstructor(RenditionPagingList::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      return localConstructor.newInstance(
          list,
          mask0,
          null
      )
    }
  }

  /**
   * A null RenditionPaging throws here; callers that need null handling must wrap the adapter with
   * nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: RenditionPaging?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("list")
    nullableRenditionPagingListAdapter.toJson(writer, value_.list)
    writer.endObject()
  }
}
