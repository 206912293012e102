/*
 * Converts SharedLinkBodyCreate to and from a JSON object with the keys nodeId and expiresAt,
 * using String and ZonedDateTime adapters fetched from Moshi once. fromJson reads keys in any
 * order, skips unknown ones, and tracks in a bit mask whether expiresAt appeared. That mask
 * chooses between a direct constructor call and a cached reflective constructor that lets Kotlin
 * apply defaults.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.ZonedDateTime

public class SharedLinkBodyCreateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SharedLinkBodyCreate>() {
    private val options: JsonReader.Options = JsonReader.Options.of("nodeId",
            "expiresAt")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "nodeId")

    private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
            moshi.adapter(ZonedDateTime::class.java, emptySet(), "expiresAt")

    /**
     * Filled lazily by fromJson the first time expiresAt is absent; volatile so other threads see
     * the stored constructor, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SharedLinkBodyCreate>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("SharedLinkBodyCreate").append(')')
    }

    override fun fromJson(reader: JsonReader): SharedLinkBodyCreate {
        var nodeId: String? = null
        var expiresAt: ZonedDateTime? = null
        // All bits start set; only bit 1 (expiresAt) is ever cleared, so a set bit means the key
        // was absent and its default applies.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null fails here at once, while an absent nodeId fails only
                // after the object ends.
                0 -> nodeId = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("nodeId", "nodeId", reader)

                1 -> {
                    expiresAt = nullableZonedDateTimeAdapter.fromJson(reader)
                    // Cleared even for a JSON null, so an explicit null overrides any default.
                    mask0 = mask0 and (1 shl 1).inv()
                }
            }
        }
        reader.endObject()
        // Example: {"nodeId":"a","expiresAt":null} gives -1 and ~2 = 0xFFFFFFFD, a direct call;
        // {"nodeId":"a"} leaves -1 and takes the reflective branch.
        if (mask0 == 0xFFFFFFFD.toInt()) {
            return SharedLinkBodyCreate(
                nodeId = nodeId ?: throw Util.missingProperty("nodeId", "nodeId", reader),
                expiresAt = expiresAt
            )
        } else {
            // Kotlin's defaults constructor takes the parameters, then the int mask, then a marker
            // passed as null.
            val localConstructor: Constructor<SharedLinkBodyCreate> = this.constructorRef ?:
                    SharedLinkBodyCreate::class.java.getDeclaredConstructor(String::class.java,
                    ZonedDateTime::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                nodeId ?: throw Util.missingProperty("nodeId", "nodeId", reader),
                expiresAt,
                mask0,
                null
            )
        }
    }

    /**
     * Whether a null expiresAt is actually emitted depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: SharedLinkBodyCreate?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nodeId")
        stringAdapter.toJson(writer, value_.nodeId)
        writer.name("expiresAt")
        nullableZonedDateTimeAdapter.toJson(writer, value_.expiresAt)
        writer.endObject()
    }
}
