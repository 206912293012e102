/*
 * Reads and writes Rendition as a JSON object with optional "id", "content" and "status" keys,
 * passing each value to a nullable adapter from the supplied Moshi. Reading records in a bit mask
 * which keys appeared. When all three appear, the primary constructor is called; otherwise a
 * reflectively found defaults constructor takes the mask, so absent properties get their declared
 * defaults. Writing emits all three names in a fixed order.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RenditionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Rendition>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "content", "status")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableContentInfoAdapter: JsonAdapter<ContentInfo?> =
      moshi.adapter(ContentInfo::class.java, emptySet(), "content")

  private val nullableStatusEnumAdapter: JsonAdapter<Rendition.StatusEnum?> =
      moshi.adapter(Rendition.StatusEnum::class.java, emptySet(), "status")

  /**
   * Caches the reflective constructor lookup across calls; if several threads make their first
   * call at once, each may do the lookup, which only repeats work.
   */
  @Volatile
  private var constructorRef: Constructor<Rendition>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Rendition").append(')')
  }

  override fun fromJson(reader: JsonReader): Rendition {
    var id: String? = null
    var content: ContentInfo? = null
    var status: Rendition.StatusEnum? = null
    // Each property read clears its bit; unset bits tell the synthetic constructor to use defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          // An explicit JSON null still clears the bit, so it overrides the property's default
          // instead of falling back to it.
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          content = nullableContentInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          status = nullableStatusEnumAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -8 is -1 with bits 0 to 2 cleared, meaning every key was present; for example, a body with
    // only "id" leaves mask0 at -2, so content and status go through the defaults path below.
    if (mask0 == -8) {
      return Rendition(
          id,
          content,
          status
      )
    } else {
      val localConstructor: Constructor<Rendition> = this.constructorRef ?:
          Rendition::class.java.getDeclaredConstructor(String::class.java, ContentInfo::class.java,
          Rendition.StatusEnum::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The mask tells the constructor which arguments to replace with defaults; the final marker
      // argument is always passed as null.
      return localConstructor.newInstance(
          id,
          content,
          status,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Rendition?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("content")
    nullableContentInfoAdapter.toJson(writer, value_.content)
    writer.name("status")
    nullableStatusEnumAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
