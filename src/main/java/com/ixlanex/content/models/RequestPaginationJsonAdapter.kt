package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes RequestPagination as a JSON object whose two keys are both optional.
 */
class RequestPaginationJsonAdapter(moshi: Moshi) : JsonAdapter<RequestPagination>() {
    /**
     * A name's index here is its branch in fromJson and the number of its mask bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("skipCount", "maxItems")

    /**
     * javaObjectType asks for Integer, whose Moshi adapter turns a JSON null into null. One
     * adapter serves both keys.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "skipCount")

    /**
     * Cached after the first lookup; two threads racing here only repeat the same reflection.
     */
    @Volatile
    private var constructorRef: Constructor<RequestPagination>? = null

    /**
     * 39 is the exact length: 21 for "GeneratedJsonAdapter(", 17 for the class name and 1 for ')'.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("RequestPagination").append(')')
    }

    override fun fromJson(reader: JsonReader): RequestPagination {
        var skipCount: Int? = null
        var maxItems: Int? = null
        // A key that is read clears its bit, even when its value is JSON null; a bit left set
        // means the key was absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last one wins.
            when (reader.selectName(options)) {
                0 -> {
                    // A value that is not a whole number within Int range fails the read here.
                    skipCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    maxItems = nullableIntAdapter.fromJson(reader)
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
            return RequestPagination(
                skipCount = skipCount,
                maxItems = maxItems
            )
        }
        // Otherwise the defaults constructor gives each property whose bit is still set its
        // declared default; the trailing null fills the marker parameter.
        val localConstructor: Constructor<RequestPagination> = this.constructorRef
            ?: RequestPagination::class.java.getDeclaredConstructor(
                Int::class.javaObjectType, Int::class.javaObjectType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The lookup names Integer because Int? parameters are boxed in the JVM signature. Only
        // the mask is a primitive int.
        return localConstructor.newInstance(skipCount, maxItems, mask0, null)
    }

    /**
     * Every key is written, null values included; whether null pairs reach the output depends on
     * the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: RequestPagination?) {
        // This adapter never writes a JSON null for the whole object, so a nullable slot needs
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in this fixed order, whatever order they were read in.
        writer.name("skipCount")
        nullableIntAdapter.toJson(writer, value_.skipCount)
        writer.name("maxItems")
        nullableIntAdapter.toJson(writer, value_.maxItems)
        writer.endObject()
    }
}
