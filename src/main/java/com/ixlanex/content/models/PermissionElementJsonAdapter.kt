/*
 * Reads and writes PermissionElement as a JSON object with three optional string keys. fromJson
 * records in a bit mask which keys appeared. If every key appeared, it uses the plain constructor;
 * otherwise it uses the default-argument constructor, looked up once by reflection and cached, and
 * passes it the mask so absent fields take their defaults. toJson always names all three keys, and
 * Moshi's writer drops a null value and its name unless it serializes nulls.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Class for moshi to adapt PermissionElement.
 */
public class PermissionElementJsonAdapter(moshi: Moshi) : JsonAdapter<PermissionElement>() {
  /**
   * Index order matters: authorityId is 0, name is 1 and accessStatus is 2, matching both the when
   * branches and mask bits 0, 1 and 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "authorityId",
      "name",
      "accessStatus"
  )

  /**
   * All three properties share this adapter because they are all nullable strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "authorityId")

  @Volatile
  private var constructorRef: Constructor<PermissionElement>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("PermissionElement").append(')')
  }

  override fun fromJson(reader: JsonReader): PermissionElement {
      // Bits 0 to 2 track authorityId, name and accessStatus. A bit stays set while its property
      // is absent.
      var mask0 = -1
      var authorityId: String? = null
      var name: String? = null
      var accessStatus: String? = null
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              0 -> {
                  // An explicit null still clears the bit, so {"authorityId":null} counts as
                  // present and gives null directly rather than through the default.
                  authorityId = nullableStringAdapter.fromJson(reader)
                  mask0 = mask0 and 0x0001.inv()
              }
              1 -> {
                  name = nullableStringAdapter.fromJson(reader)
                  mask0 = mask0 and 0x0002.inv()
              }
              2 -> {
                  accessStatus = nullableStringAdapter.fromJson(reader)
                  mask0 = mask0 and 0x0004.inv()
              }
              -1 -> {
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // 0xfffffff8 means all three low bits were cleared, so every property was present.
      if (mask0 == 0xfffffff8.toInt()) {
          return PermissionElement(
              authorityId = authorityId,
              name = name,
              accessStatus = accessStatus
          )
      } else {
          // For example, {"name":"read"} clears only bit 1, leaving bits 0 and 2 set. The defaults
          // constructor then gives authorityId and accessStatus their default null values.
          val localConstructor: Constructor<PermissionElement> = this.constructorRef ?:
              PermissionElement::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
          // The arguments must follow the parameter types passed to getDeclaredConstructor: the
          // three fields, then the mask, then the marker slot.
          return localConstructor.newInstance(
              authorityId,
              name,
              accessStatus,
              mask0,
              null
          )
      }
  }

  /**
   * A null element is rejected instead of being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: PermissionElement?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("authorityId")
      nullableStringAdapter.toJson(writer, value_.authorityId)
      writer.name("name")
      nullableStringAdapter.toJson(writer, value_.name)
      writer.name("accessStatus")
      nullableStringAdapter.toJson(writer, value_.accessStatus)
      writer.endObject()
  }
}
