/*
 * Reads and writes a PermissionsBody as a JSON object with the members isInheritanceEnabled and
 * locallySet, passing each value to an adapter obtained from the Moshi instance. fromJson records
 * which members appeared in a bit mask. When both appeared, it calls the constructor directly.
 * Otherwise it calls a default-aware constructor, found by reflection and cached in
 * constructorRef, so that missing members take the class's defaults. toJson always emits both
 * names in the same order.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Class for moshi to adapt PermissionsBody.
 */
public class PermissionsBodyJsonAdapter(moshi: Moshi) : JsonAdapter<PermissionsBody>() {
  /**
   * Positions here are the indices selectName returns, and the when branches in fromJson match on
   * them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "isInheritanceEnabled",
      "locallySet"
  )

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isInheritanceEnabled")

  private val nullableListOfPermissionElementAdapter: JsonAdapter<List<PermissionElement>?> = moshi.adapter<List<PermissionElement>?>(Types.newParameterizedType(List::class.java, PermissionElement::class.java), emptySet(), "locallySet")

  /**
   * Cached after the first reflective lookup; concurrent first calls may each look it up and store
   * the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<PermissionsBody>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("PermissionsBody").append(')')
  }

  override fun fromJson(reader: JsonReader): PermissionsBody {
      // All 32 bits start set, and each member read clears its own bit, so a bit still set marks a
      // parameter left to its default.
      var mask0 = -1
      var isInheritanceEnabled: Boolean? = null
      var locallySet: List<PermissionElement>? = null
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              0 -> {
                  isInheritanceEnabled = nullableBooleanAdapter.fromJson(reader)
                  mask0 = mask0 and 0x0001.inv()
              }
              1 -> {
                  locallySet = nullableListOfPermissionElementAdapter.fromJson(reader)
                  mask0 = mask0 and 0x0002.inv()
              }
              -1 -> {
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // Both bits cleared gives 0xfffffffc. With only locallySet present, mask0 is 0xfffffffd, so
      // bit 0 tells the constructor to use the default for isInheritanceEnabled.
      if (mask0 == 0xfffffffc.toInt()) {
          return PermissionsBody(
              isInheritanceEnabled = isInheritanceEnabled,
              locallySet = locallySet
          )
      } else {
          val localConstructor: Constructor<PermissionsBody> = this.constructorRef ?:
              PermissionsBody::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
              List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
          return localConstructor.newInstance(
              isInheritanceEnabled,
              locallySet,
              mask0,
              null
          )
      }
  }

  override fun toJson(writer: JsonWriter, value_: PermissionsBody?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("isInheritanceEnabled")
      nullableBooleanAdapter.toJson(writer, value_.isInheritanceEnabled)
      writer.name("locallySet")
      nullableListOfPermissionElementAdapter.toJson(writer, value_.locallySet)
      writer.endObject()
  }
}
