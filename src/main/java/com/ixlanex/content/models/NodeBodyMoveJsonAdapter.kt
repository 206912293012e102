/*
 * Converts NodeBodyMove to and from JSON, where targetParentId is required and name is optional.
 * fromJson accepts the keys in any order and rejects a null or absent targetParentId. It records
 * in a bit mask only whether name appeared, and that mask chooses between the primary constructor
 * and a cached reflective constructor that lets name take its default. toJson writes both keys.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NodeBodyMoveJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NodeBodyMove>() {
  private val options: JsonReader.Options = JsonReader.Options.of("targetParentId", "name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "targetParentId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  @Volatile
  private var constructorRef: Constructor<NodeBodyMove>? = null

  override fun toString(): String = "GeneratedJsonAdapter(NodeBodyMove)"

  override fun fromJson(reader: JsonReader): NodeBodyMove {
    var targetParentId: String? = null
    var name: String? = null
    // A cleared bit marks an optional property that was present in the JSON.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here, while a missing key is caught only after the loop,
        // when the value is still null. No mask bit is kept for this property because it has no
        // default.
        0 -> targetParentId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("targetParentId", "targetParentId", reader)
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          // Bit 1 corresponds to name, the second constructor parameter, and bit 0 is never
          // cleared.
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -3 is -1 with bit 1 cleared, so the direct constructor runs only when name was present. For
    // example, {"targetParentId":"a"} leaves mask0 at -1 and takes the reflective constructor,
    // where the set bit 1 makes name fall back to null.
    if (mask0 == -3) {
      return NodeBodyMove(
          targetParentId = targetParentId ?: throw Util.missingProperty("targetParentId",
              "targetParentId", reader),
          name = name
      )
    } else {
      // Some properties were absent: let the defaults constructor fill them in.
      val localConstructor: Constructor<NodeBodyMove> = this.constructorRef
          ?: NodeBodyMove::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      return localConstructor.newInstance(
          targetParentId ?: throw Util.missingProperty("targetParentId", "targetParentId",
              reader),
          name,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: NodeBodyMove?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("targetParentId")
    stringAdapter.toJson(writer, value_.targetParentId)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
