package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.ZonedDateTime

/**
 * Moshi adapter for SharedLink. Field "id" is required and non-null; "nodeId", "name" and
 * "expiresAt" may be absent or null.
 */
public class SharedLinkJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SharedLink>() {
    /**
     * The index of each name here is the number matched in fromJson, and for the three defaulted
     * properties it is also the bit cleared in mask0, so the order must not change.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "nodeId",
            "name",
            "expiresAt")

    /**
     * "id" is the only non-null property, so it alone uses the non-null String adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")

    /**
     * Shared by nodeId and name.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "nodeId")

    /**
     * Moshi has no built-in ZonedDateTime adapter, so the Moshi passed in must have one registered
     * or building this adapter fails.
     */
    private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
            moshi.adapter(ZonedDateTime::class.java, emptySet(), "expiresAt")

    /**
     * Stays null until the first object that leaves a defaulted key out.
     */
    @Volatile
    private var constructorRef: Constructor<SharedLink>? = null

    /**
     * Capacity 32 is 21 for "GeneratedJsonAdapter(", 10 for "SharedLink" and 1 for ")".
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("SharedLink").append(')')
    }

    override fun fromJson(reader: JsonReader): SharedLink {
        var id: String? = null
        var nodeId: String? = null
        var name: String? = null
        var expiresAt: ZonedDateTime? = null
        // Bit i is cleared when parameter i was read from JSON. All ones means nothing read yet;
        // only bits 1 to 3 (the defaulted properties) are ever tracked.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for "id" fails here, while a missing "id" fails after the
                // object is closed.
                0 -> id = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("id", "id", reader)

                // Each bit is cleared even when the value was null, so a present null stays null.
                1 -> {
                    nodeId = nullableStringAdapter.fromJson(reader)
                    // (1 shl 1).inv() has every bit set but bit 1, so the and clears only the
                    // nodeId bit.
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    expiresAt = nullableZonedDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF1 is all ones with bits 1, 2 and 3 cleared, so every defaulted key was given
        // and the primary constructor can be called directly.
        if (mask0 == 0xFFFFFFF1.toInt()) {
            // The mask does not track "id", so its absence must still be checked here.
            return SharedLink(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                nodeId = nodeId,
                name = name,
                expiresAt = expiresAt
            )
        } else {
            // Otherwise the synthetic default-arguments constructor takes the mask so Kotlin
            // applies the declared defaults. It is looked up once and cached in the volatile
            // field.
            val localConstructor: Constructor<SharedLink> = this.constructorRef ?:
                    SharedLink::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, ZonedDateTime::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
            // The trailing null fills the marker parameter. The mask tells Kotlin which defaults
            // to apply. For example, if only "id" and "name" are given, mask0 is 0xFFFFFFFB, and
            // nodeId and expiresAt take their defaults.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                nodeId,
                name,
                expiresAt,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SharedLink?) {
        if (value_ == null) {
            // Null is rejected here; callers needing nulls must use nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All four keys are written every time, in the order the constructor declares them.
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        // A null value is written as JSON null only when the writer serializes nulls.
        writer.name("nodeId")
        nullableStringAdapter.toJson(writer, value_.nodeId)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("expiresAt")
        nullableZonedDateTimeAdapter.toJson(writer, value_.expiresAt)
        writer.endObject()
    }
}
