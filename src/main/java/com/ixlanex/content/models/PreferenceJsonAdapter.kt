/*
 * Converts between Preference and JSON objects with the keys "id" and "value". "id" must be a
 * non-null string, while "value" may be null or absent. fromJson records in a bit mask whether
 * "value" appeared. It then uses either the primary constructor or a reflective defaults
 * constructor, so an absent "value" takes the class default. toJson always writes both keys,
 * including a null "value".
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PreferenceJsonAdapter(moshi: Moshi) : JsonAdapter<Preference>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "value")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "value")
    /**
     * Holds the defaults constructor after its first reflective lookup, so later parses reuse it.
     */
    @Volatile
    private var constructorRef: Constructor<Preference>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Preference").append(')') }

    override fun fromJson(reader: JsonReader): Preference {
        var id: String? = null
        var value: String? = null
        // Every bit starts set. Bit 1 (value 2) still set at the end means "value" was absent and
        // should take its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> {
                    value = nullableStringAdapter.fromJson(reader)
                    // Clears bit 1: -1 and the inverse of 2 gives -3, which is 0xfffffffd.
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // "value" was present, so the primary constructor can be used directly
        if (mask0 == 0xfffffffd.toInt()) {
            return Preference(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                value = value
            )
        } else {
            // Use the synthetic defaults constructor so missing "value" gets its default
            val localConstructor: Constructor<Preference> = this.constructorRef ?:
            Preference::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
            // Arguments follow the defaults constructor's order: id, value, the mask telling which
            // parameters to default, and null for the marker slot. A missing "id" still throws
            // before the call.
            return localConstructor.newInstance(id ?: throw Util.missingProperty("id", "id", reader),
                    value, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Preference?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
