/*
 * Converts PermissionsInfo to and from a JSON object with four members, each handled by a nullable
 * adapter from the Moshi instance; the two PermissionElement lists share one adapter. fromJson
 * records each present member as a cleared bit of mask0. It uses the plain constructor when all
 * four appeared, and otherwise the reflective default-aware constructor cached in constructorRef.
 * toJson writes all four names in a fixed order.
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
 * Class for moshi to adapt PermissionsInfo.
 */
public class PermissionsInfoJsonAdapter(moshi: Moshi) : JsonAdapter<PermissionsInfo>() {
  /**
   * Index order must match the when branches in fromJson and the bit each branch clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "isInheritanceEnabled",
      "inherited",
      "locallySet",
      "settable"
  )

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isInheritanceEnabled")

  private val nullableListOfPermissionElementAdapter: JsonAdapter<List<PermissionElement>?> = moshi.adapter<List<PermissionElement>?>(Types.newParameterizedType(List::class.java, PermissionElement::class.java), emptySet(), "inherited")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "settable")

  /**
   * Looked up the first time a partial object is read, then reused afterwards.
   */
  @Volatile
  private var constructorRef: Constructor<PermissionsInfo>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("PermissionsInfo").append(')')
  }

  override fun fromJson(reader: JsonReader): PermissionsInfo {
      var mask0 = -1
      var isInheritanceEnabled: Boolean? = null
      var inherited: List<PermissionElement>? = null
      var locallySet: List<PermissionElement>? = null
      var settable: List<String>? = null
      reader.beginObject()
      while (reader.hasNext()) {
          // A repeated member overwrites the earlier value, and its bit is already cleared.
          when (reader.selectName(options)) {
              0 -> {
                  isInheritanceEnabled = nullableBooleanAdapter.fromJson(reader)
                  mask0 = mask0 and 0x0001.inv()
              }
              1 -> {
                  inherited = nullableListOfPermissionElementAdapter.fromJson(reader)
                  mask0 = mask0 and 0x0002.inv()
              }
              2 -> {
                  locallySet = nullableListOfPermissionElementAdapter.fromJson(reader)
                  mask0 = mask0 and 0x0004.inv()
              }
              3 -> {
                  settable = nullableListOfStringAdapter.fromJson(reader)
                  mask0 = mask0 and 0x0008.inv()
              }
              -1 -> {
                  // selectName gives -1 for unlisted names, so both the name and its whole value
                  // are skipped.
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // All four bits cleared gives 0xfffffff0. A missing member keeps its bit: for example, no
      // settable leaves 0xfffffff8. Since every PermissionsInfo default is null, the result is the
      // same as passing null.
      if (mask0 == 0xfffffff0.toInt()) {
          return PermissionsInfo(
              isInheritanceEnabled = isInheritanceEnabled,
              inherited = inherited,
              locallySet = locallySet,
              settable = settable
          )
      } else {
          val localConstructor: Constructor<PermissionsInfo> = this.constructorRef ?:
              PermissionsInfo::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
              List::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
          // The trailing null fills the marker parameter that distinguishes this constructor from
          // the primary one.
          return localConstructor.newInstance(
              isInheritanceEnabled,
              inherited,
              locallySet,
              settable,
              mask0,
              null
          )
      }
  }

  override fun toJson(writer: JsonWriter, value_: PermissionsInfo?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      // Null properties still go to their adapters; whether a null member shows in the output
      // depends on the writer's serializeNulls setting.
      writer.name("isInheritanceEnabled")
      nullableBooleanAdapter.toJson(writer, value_.isInheritanceEnabled)
      writer.name("inherited")
      nullableListOfPermissionElementAdapter.toJson(writer, value_.inherited)
      writer.name("locallySet")
      nullableListOfPermissionElementAdapter.toJson(writer, value_.locallySet)
      writer.name("settable")
      nullableListOfStringAdapter.toJson(writer, value_.settable)
      writer.endObject()
  }
}
