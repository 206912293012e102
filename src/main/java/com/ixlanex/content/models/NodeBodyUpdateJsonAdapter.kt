/*
 * Converts NodeBodyUpdate to and from JSON objects with the keys name, nodeType, aspectNames,
 * properties and permissions, passing each value to a Moshi adapter for its type. While reading, a
 * bit mask records which keys appeared. When all five appear, the plain constructor is used;
 * otherwise a reflective constructor fills the absent ones with the class's defaults. Writing
 * emits all five keys in a fixed order.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class NodeBodyUpdateJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NodeBodyUpdate>() {
  /**
   * The order here fixes the indexes that selectName returns in fromJson, so it must match the
   * numbered branches there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "name",
      "nodeType",
      "aspectNames",
      "properties",
      "permissions"
  )

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "aspectNames")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "properties")

  private val nullablePermissionsBodyAdapter: JsonAdapter<PermissionsBody?> =
      moshi.adapter(PermissionsBody::class.java, emptySet(), "permissions")

  /**
   * This constructor is looked up on the first read that lacks a key and is reused afterwards.
   * Volatile makes the stored value visible to other threads, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<NodeBodyUpdate>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("NodeBodyUpdate").append(')')
    }

  override fun fromJson(reader: JsonReader): NodeBodyUpdate {
    var name: String? = null
    var nodeType: String? = null
    var aspectNames: List<String>? = null
    var properties: Map<String, String>? = null
    var permissions: PermissionsBody? = null
    // Starts with every bit set, and each key read clears its bit (name 1, nodeType 2, aspectNames
    // 4, properties 8, permissions 0x10). A key given as JSON null therefore counts as present and
    // yields null rather than the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          nodeType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          aspectNames = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          properties = nullableMapOfStringStringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          permissions = nullablePermissionsBodyAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
      }
    }
    reader.endObject()
    // All five properties were present, so no defaults are needed.
    if (mask0 == 0x1f.inv()) {
      return NodeBodyUpdate(
          name = name,
          nodeType = nodeType,
          aspectNames = aspectNames,
          properties = properties,
          permissions = permissions
      )
    }
    // Example: if only name and permissions are read, mask0 is 0x11.inv(). Bits 2, 4 and 8 stay
    // set, so this constructor, which takes the mask plus a marker argument passed as null,
    // applies the defaults for nodeType, aspectNames and properties.
    val localConstructor: Constructor<NodeBodyUpdate> = this.constructorRef ?:
        NodeBodyUpdate::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        List::class.java, Map::class.java, PermissionsBody::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {

      this.constructorRef = it
    }
    return localConstructor.newInstance(
        name,
        nodeType,
        aspectNames,
        properties,
        permissions,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: NodeBodyUpdate?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null fields still go through their adapters, so whether a null key appears in the output
    // depends on the writer's null-serializing setting.
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("nodeType")
    nullableStringAdapter.toJson(writer, value_.nodeType)
    writer.name("aspectNames")
    nullableListOfStringAdapter.toJson(writer, value_.aspectNames)
    writer.name("properties")
    nullableMapOfStringStringAdapter.toJson(writer, value_.properties)
    writer.name("permissions")
    nullablePermissionsBodyAdapter.toJson(writer, value_.permissions)
    writer.endObject()
  }
}
