package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes RequestLocalization as a JSON object whose two keys are both optional.
 */
class RequestLocalizationJsonAdapter(moshi: Moshi) : JsonAdapter<RequestLocalization>() {
    /**
     * A name's index here is its branch in fromJson and the number of its mask bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("timezone", "locales")

    /**
     * The last argument only names the property in Moshi's lookup error messages; it does not tie
     * the adapter to a key.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "timezone")

    /**
     * List<String> is built with Types because List::class.java alone is erased and would lose the
     * element type.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "locales"
        )

    /**
     * Cached after the first lookup; two threads racing here only repeat the same reflection.
     */
    @Volatile
    private var constructorRef: Constructor<RequestLocalization>? = null

    /**
     * 41 is the exact length: 21 for "GeneratedJsonAdapter(", 19 for the class name and 1 for ')'.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("RequestLocalization").append(')')
    }

    override fun fromJson(reader: JsonReader): RequestLocalization {
        var timezone: String? = null
        var locales: List<String>? = null
        // A key that is read clears its bit, even when its value is JSON null; a bit left set
        // means the key was absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice overwrites the earlier value, so the last one wins.
            when (reader.selectName(options)) {
                0 -> {
                    timezone = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    locales = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                -1 -> {
                    // Unknown name, skip it and its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with the low 2 bits cleared is -4: every key was present, so the plain
        // constructor takes the values as read.
        if (mask0 == -4) {
            return RequestLocalization(
                timezone = timezone,
                locales = locales
            )
        }
        // Otherwise the defaults constructor gives each property whose bit is still set its
        // declared default; the trailing null fills the marker parameter.
        val localConstructor: Constructor<RequestLocalization> = this.constructorRef
            ?: RequestLocalization::class.java.getDeclaredConstructor(
                String::class.java, List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The arguments follow the declared parameter types: both values, then the mask, then the
        // marker.
        return localConstructor.newInstance(timezone, locales, mask0, null)
    }

    /**
     * Every key is written, null values included; whether null pairs reach the output depends on
     * the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: RequestLocalization?) {
        // This adapter never writes a JSON null for the whole object, so a nullable slot needs the
        // nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys go out in this fixed order, whatever order they were read in.
        writer.name("timezone")
        nullableStringAdapter.toJson(writer, value_.timezone)
        writer.name("locales")
        nullableListOfStringAdapter.toJson(writer, value_.locales)
        writer.endObject()
    }
}
