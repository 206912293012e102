package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [Capabilities]; every key is optional.
 */
class CapabilitiesJsonAdapter(moshi: Moshi) : JsonAdapter<Capabilities>() {
    /**
     * Option order fixes the selectName indices and mask bits: 0 is isAdmin, 1 is isGuest, 2 is
     * isMutable.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("isAdmin", "isGuest",
        "isMutable")

    /**
     * One boxed Boolean adapter serves all three properties, so a JSON null is kept as null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isAdmin")

    /**
     * Volatile lets threads share the cached constructor; a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Capabilities>? = null

    /**
     * 34 is the exact length of "GeneratedJsonAdapter(Capabilities)": 21 + 12 + 1.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("Capabilities").append(')')
    }

    /**
     * Example: {"isGuest":true} clears only bit 1, so mask0 is -3 and isAdmin and isMutable take
     * their defaults.
     */
    override fun fromJson(reader: JsonReader): Capabilities {
        var isAdmin: Boolean? = null
        var isGuest: Boolean? = null
        var isMutable: Boolean? = null
        // The mask tracks absent keys, not null values.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    isAdmin = nullableBooleanAdapter.fromJson(reader)
                    // Bit 0 matches isAdmin, the first constructor parameter; a JSON null still
                    // clears it and keeps the null.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    isGuest = nullableBooleanAdapter.fromJson(reader)
                    // Bit 1 matches isGuest, the second constructor parameter.
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    isMutable = nullableBooleanAdapter.fromJson(reader)
                    // Bit 2 matches isMutable; adding a property needs a new bit and a new value
                    // for the -8 check.
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 0 to 2 cleared: all three keys were read, so the plain constructor
        // is used.
        return if (mask0 == -8) {
            Capabilities(
                isAdmin = isAdmin,
                isGuest = isGuest,
                isMutable = isMutable
            )
        } else {
            // A partial object goes through the synthetic constructor, which takes the mask and a
            // marker argument; it is looked up once and cached.
            val localConstructor: Constructor<Capabilities> = constructorRef ?:
                Capabilities::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }
            // Arguments follow the declared order: the three values, the mask, then null for the
            // marker parameter.
            localConstructor.newInstance(
                isAdmin,
                isGuest,
                isMutable,
                mask0,
                null
            )
        }
    }

    /**
     * All three keys are always written, null values included, subject to the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: Capabilities?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isAdmin")
        nullableBooleanAdapter.toJson(writer, value_.isAdmin)
        writer.name("isGuest")
        nullableBooleanAdapter.toJson(writer, value_.isGuest)
        writer.name("isMutable")
        nullableBooleanAdapter.toJson(writer, value_.isMutable)
        writer.endObject()
    }
}
