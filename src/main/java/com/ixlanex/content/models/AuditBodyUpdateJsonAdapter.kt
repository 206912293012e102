/*
 * Serializes AuditBodyUpdate as a JSON object with a single "isEnabled" key, decoded through
 * Moshi's boxed Boolean adapter so JSON null is accepted. fromJson tracks in a bitmask whether the
 * key appeared and picks either the plain constructor or a cached defaults constructor.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [AuditBodyUpdate].
 */
class AuditBodyUpdateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuditBodyUpdate>() {
    private val options: JsonReader.Options = JsonReader.Options.of("isEnabled")

    /**
     * javaObjectType selects java.lang.Boolean instead of the primitive, which is what allows a
     * null value.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isEnabled")

    @Volatile
    private var constructorRef: Constructor<AuditBodyUpdate>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("AuditBodyUpdate").append(')')
    }

    override fun fromJson(reader: JsonReader): AuditBodyUpdate {
        var isEnabled: Boolean? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // isEnabled
                    isEnabled = nullableBooleanAdapter.fromJson(reader)
                    // Any value for the key, null included, clears bit 0 and turns mask0 into -2.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask0 == 0xfffffffe.toInt()) {
            AuditBodyUpdate(
                    isEnabled = isEnabled
            )
        } else {
            val localConstructor: Constructor<AuditBodyUpdate> = this.constructorRef ?:
                    AuditBodyUpdate::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it }
            // Reached when isEnabled never appeared: mask0 is still -1, and its bit 0 makes the
            // constructor use the parameter's default, null.
            localConstructor.newInstance(
                    isEnabled,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AuditBodyUpdate?) {
        // A null value is rejected here; wrapping the adapter with nullSafe() makes a null write
        // JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isEnabled")
        nullableBooleanAdapter.toJson(writer, value_.isEnabled)

        writer.endObject()
    }
}
