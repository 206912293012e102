/*
 * Converts NodeBodyLock to and from a JSON object with the keys timeToExpire, type and lifetime,
 * handing each value to an adapter taken from the supplied Moshi instance. fromJson accepts the
 * keys in any order and records which ones appeared in a bit mask. That mask picks either the
 * primary constructor or a cached reflective constructor that applies defaults. toJson names all
 * three keys in a fixed order.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NodeBodyLockJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NodeBodyLock>() {
  /**
   * The index order here must match the when branches in fromJson: selectName returns 0, 1 or 2
   * for these names and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("timeToExpire", "type",
      "lifetime")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "timeToExpire")

  private val nullableTypeEnumAdapter: JsonAdapter<NodeBodyLock.TypeEnum?> =
      moshi.adapter(NodeBodyLock.TypeEnum::class.java, emptySet(), "type")

  private val nullableLifetimeEnumAdapter: JsonAdapter<NodeBodyLock.LifetimeEnum?> =
      moshi.adapter(NodeBodyLock.LifetimeEnum::class.java, emptySet(), "lifetime")

  /**
   * Holds the reflective constructor after its first lookup so later reads reuse it. It is
   * volatile so other threads see a stored lookup, and concurrent first calls may each perform the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<NodeBodyLock>? = null

  override fun toString(): String = "GeneratedJsonAdapter(NodeBodyLock)"

  override fun fromJson(reader: JsonReader): NodeBodyLock {
    var timeToExpire: Int? = null
    var type: NodeBodyLock.TypeEnum? = null
    var lifetime: NodeBodyLock.LifetimeEnum? = null
    // Each cleared bit marks a property that was present in the JSON.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          timeToExpire = nullableIntAdapter.fromJson(reader)
          // Bit 0 maps to timeToExpire, bit 1 to type and bit 2 to lifetime, in constructor
          // parameter order. A repeated key overwrites the earlier value and clears the same bit
          // again.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          type = nullableTypeEnumAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          lifetime = nullableLifetimeEnumAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -8 is -1 with the low three bits cleared, which means all three keys were seen, even if
    // their values were null. For example, JSON holding only type gives -1 and 2.inv() = -3, so
    // the reflective path runs with bits 0 and 2 still set.
    if (mask0 == -8) {
      return NodeBodyLock(
          timeToExpire = timeToExpire,
          type = type,
          lifetime = lifetime
      )
    } else {
      // Some properties were absent: let the defaults constructor fill them in.
      val localConstructor: Constructor<NodeBodyLock> = this.constructorRef
          ?: NodeBodyLock::class.java.getDeclaredConstructor(Int::class.javaObjectType,
              NodeBodyLock.TypeEnum::class.java, NodeBodyLock.LifetimeEnum::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      return localConstructor.newInstance(
          timeToExpire,
          type,
          lifetime,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: NodeBodyLock?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("timeToExpire")
    nullableIntAdapter.toJson(writer, value_.timeToExpire)
    writer.name("type")
    nullableTypeEnumAdapter.toJson(writer, value_.type)
    writer.name("lifetime")
    nullableLifetimeEnumAdapter.toJson(writer, value_.lifetime)
    writer.endObject()
  }
}
