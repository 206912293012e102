package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes RequestStats as a JSON object whose two keys are both optional.
 */
class RequestStatsJsonAdapter(moshi: Moshi) : JsonAdapter<RequestStats>() {
    /**
     * A name's index here is its branch in fromJson and the number of its mask bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("field", "label")

    /**
     * One adapter serves both keys; "field" only names it in Moshi's lookup error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "field")

    /**
     * Cached after the first lookup; two threads racing here only repeat the same reflection.
     */
    @Volatile
    private var constructorRef: Constructor<RequestStats>? = null

    /**
     * 34 is the exact length: 21 for "GeneratedJsonAdapter(", 12 for the class name and 1 for ')'.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("RequestStats").append(')')
    }

    override fun fromJson(reader: JsonReader): RequestStats {
        var field: String? = null
        var label: String? = null
        // A key that is read clears its bit, even when its value is JSON null; a bit left set
        // means the key was absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last one wins.
            when (reader.selectName(options)) {
                0 -> {
                    field = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    label = nullableStringAdapter.fromJson(reader)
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
            return RequestStats(
                field = field,
                label = label
            )
        }
        // Otherwise the defaults constructor gives each property whose bit is still set its
        // declared default; the trailing null fills the marker parameter.
        val localConstructor: Constructor<RequestStats> = this.constructorRef
            ?: RequestStats::class.java.getDeclaredConstructor(
                String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The arguments follow the declared parameter types: field, label, then the mask, then the
        // marker.
        return localConstructor.newInstance(field, label, mask0, null)
    }

    /**
     * Every key is written, null values included; whether null pairs reach the output depends on
     * the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: RequestStats?) {
        // This adapter never writes a JSON null for the whole object, so a nullable slot needs
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in this fixed order, whatever order they were read in.
        writer.name("field")
        nullableStringAdapter.toJson(writer, value_.field)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value_.label)
        writer.endObject()
    }
}
