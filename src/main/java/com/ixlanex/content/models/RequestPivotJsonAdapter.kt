package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes RequestPivot as a JSON object whose two keys are both optional. Nested
 * pivots are read by the adapter moshi supplies for RequestPivot, which is this class again.
 */
class RequestPivotJsonAdapter(moshi: Moshi) : JsonAdapter<RequestPivot>() {
    /**
     * A name's index here is its branch in fromJson and the number of its mask bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "pivots")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "key")

    /**
     * The element type is RequestPivot itself, so this lookup is recursive. Moshi resolves the
     * cycle while this adapter is being built.
     */
    private val nullableListOfRequestPivotAdapter: JsonAdapter<List<RequestPivot>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, RequestPivot::class.java),
            emptySet(), "pivots"
        )

    /**
     * Cached after the first lookup; two threads racing here only repeat the same reflection.
     */
    @Volatile
    private var constructorRef: Constructor<RequestPivot>? = null

    /**
     * 34 is the exact length: 21 for "GeneratedJsonAdapter(", 12 for the class name and 1 for ')'.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("RequestPivot").append(')')
    }

    override fun fromJson(reader: JsonReader): RequestPivot {
        var key: String? = null
        var pivots: List<RequestPivot>? = null
        // A key that is read clears its bit, even when its value is JSON null; a bit left set
        // means the key was absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last one wins.
            when (reader.selectName(options)) {
                0 -> {
                    key = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    // Each nested level calls fromJson again, so reading recurses as deep as the
                    // JSON nests pivots.
                    pivots = nullableListOfRequestPivotAdapter.fromJson(reader)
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
            return RequestPivot(
                key = key,
                pivots = pivots
            )
        }
        // Otherwise the defaults constructor gives each property whose bit is still set its
        // declared default; the trailing null fills the marker parameter.
        val localConstructor: Constructor<RequestPivot> = this.constructorRef
            ?: RequestPivot::class.java.getDeclaredConstructor(
                String::class.java, List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The arguments follow the declared parameter types: key, pivots, then the mask, then the
        // marker.
        return localConstructor.newInstance(key, pivots, mask0, null)
    }

    /**
     * Every key is written, null values included; whether null pairs reach the output depends on
     * the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: RequestPivot?) {
        // This adapter never writes a JSON null for the whole object, so a nullable slot needs
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        nullableStringAdapter.toJson(writer, value_.key)
        writer.name("pivots")
        // Nested pivots are written by the same recursion, one toJson call per level.
        nullableListOfRequestPivotAdapter.toJson(writer, value_.pivots)
        writer.endObject()
    }
}
