package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes RequestFacetSet as a JSON object whose three keys are all optional.
 */
class RequestFacetSetJsonAdapter(moshi: Moshi) : JsonAdapter<RequestFacetSet>() {
    /**
     * A name's index here is its branch in fromJson and the number of its mask bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label", "start", "end")

    /**
     * One adapter serves all three keys; "label" only names the field in lookup errors.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "label")

    /**
     * Cached after the first lookup; two threads racing here only repeat the same reflection.
     */
    @Volatile
    private var constructorRef: Constructor<RequestFacetSet>? = null

    /**
     * Capacity 37: 21 for "GeneratedJsonAdapter(", 15 for the class name, 1 for ')'.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("RequestFacetSet").append(')')
    }

    override fun fromJson(reader: JsonReader): RequestFacetSet {
        var label: String? = null
        var start: String? = null
        var end: String? = null
        // A key that is read clears its bit, even when its value is JSON null; a bit left set
        // means the key was absent.
        var mask0 = -1
        // Input that is not an object, a top-level null included, fails here.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    label = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    start = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    end = nullableStringAdapter.fromJson(reader)
                    // 0x4 is bit 2 because "end" is the third name in options; a fourth key would
                    // take 0x8 and the full-mask check would become -16.
                    mask0 = mask0 and 0x4.inv()
                }
                -1 -> {
                    // Unknown name, skip it and its value.
                    reader.skipName()
                    // skipValue passes over a nested object or array whole, so unknown keys with
                    // structured values are left behind.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with the low 3 bits cleared is -8: every key was present, so the plain
        // constructor takes the values as read.
        if (mask0 == -8) {
            return RequestFacetSet(
                label = label,
                start = start,
                end = end
            )
        }
        // Otherwise the defaults constructor gives each property whose bit is still set its
        // declared default; the trailing null fills the marker parameter.
        val localConstructor: Constructor<RequestFacetSet> = this.constructorRef
            ?: RequestFacetSet::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // With "label" and "end" read but not "start", mask0 is -1 & ~0x1 & ~0x4 = -6; bit 1 still
        // set gives start its default null.
        return localConstructor.newInstance(label, start, end, mask0, null)
    }

    /**
     * Every key is written, null values included; whether null pairs reach the output depends on
     * the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: RequestFacetSet?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out in declaration order: label, start, end.
        writer.beginObject()
        writer.name("label")
        nullableStringAdapter.toJson(writer, value_.label)
        writer.name("start")
        nullableStringAdapter.toJson(writer, value_.start)
        writer.name("end")
        nullableStringAdapter.toJson(writer, value_.end)
        writer.endObject()
    }
}
