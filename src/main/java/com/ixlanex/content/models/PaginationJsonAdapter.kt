/*
 * Reads and writes Pagination JSON objects through Moshi adapters for Long, Boolean and Long?.
 * fromJson collects each known key into a nullable local and tracks in mask0 whether the defaulted
 * totalItems was seen. When it was seen, the primary constructor is called directly. When it was
 * absent, the Kotlin defaults constructor is looked up by reflection, cached, and invoked with the
 * mask so totalItems takes its default. toJson writes all five keys in declaration order.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaginationJsonAdapter(moshi: Moshi) : JsonAdapter<Pagination>() {
    /**
     * The order of names fixes the selectName indexes 0 to 4 that the when branches below depend
     * on.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("count", "hasMoreItems", "skipCount", "maxItems", "totalItems")
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter<Long>(Long::class.java, emptySet(), "count")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "hasMoreItems")
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "totalItems")

    /**
     * This caches the reflective defaults constructor after its first lookup. Volatile makes a
     * stored value visible to other threads. Threads that race may each perform the lookup, but
     * each stores a constructor for the same signature.
     */
    @Volatile
    private var constructorRef: Constructor<Pagination>? = null

    override fun toString(): String =
        buildString(32) {
            append("GeneratedJsonAdapter(").append("Pagination").append(')')
        }

    override fun fromJson(reader: JsonReader): Pagination {
        // These locals start as null so that a required key missing from the input can be detected
        // after the loop.
        var count: Long? = null
        var hasMoreItems: Boolean? = null
        var skipCount: Long? = null
        var maxItems: Long? = null
        var totalItems: Long? = null
        // All bits start set. Only bit 0x10, for the fifth parameter totalItems, is cleared, and
        // that happens when its key appears, even if the value is a JSON null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for a required field fails immediately through Util.unexpectedNull
                // instead of being stored.
                0 ->
                    count =
                        longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("count", "count", reader)
                1 ->
                    hasMoreItems =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("hasMoreItems", "hasMoreItems", reader)
                2 ->
                    skipCount =
                        longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("skipCount", "skipCount", reader)
                3 ->
                    maxItems =
                        longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("maxItems", "maxItems", reader)
                4 -> {
                    totalItems = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
            }
        }
        reader.endObject()
        // For example, with totalItems present, mask0 is -1 and 0x10.inv(), which equals
        // 0xffffffef, so this branch runs. With totalItems absent, mask0 stays -1, and the else
        // branch passes it so the constructor applies the default of null.
        if (mask0 == 0xffffffef.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Pagination(
                count = count ?: throw Util.missingProperty("count", "count", reader),
                hasMoreItems = hasMoreItems ?: throw Util.missingProperty("hasMoreItems", "hasMoreItems", reader),
                skipCount = skipCount ?: throw Util.missingProperty("skipCount", "skipCount", reader),
                maxItems = maxItems ?: throw Util.missingProperty("maxItems", "maxItems", reader),
                totalItems = totalItems,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<Pagination> =
                this.constructorRef ?: Pagination::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Required fields are still checked through Util.missingProperty. The final null fills
            // the marker parameter that the defaults constructor signature requires.
            return localConstructor.newInstance(
                count ?: throw Util.missingProperty("count", "count", reader),
                hasMoreItems ?: throw Util.missingProperty("hasMoreItems", "hasMoreItems", reader),
                skipCount ?: throw Util.missingProperty("skipCount", "skipCount", reader),
                maxItems ?: throw Util.missingProperty("maxItems", "maxItems", reader),
                totalItems,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Pagination?,
    ) {
        // Writing a null Pagination throws; callers must wrap this adapter with nullSafe() to
        // allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are emitted in a fixed order that matches the property declarations.
        writer.beginObject()
        writer.name("count")
        longAdapter.toJson(writer, value_.count)
        writer.name("hasMoreItems")
        booleanAdapter.toJson(writer, value_.hasMoreItems)
        writer.name("skipCount")
        longAdapter.toJson(writer, value_.skipCount)
        writer.name("maxItems")
        longAdapter.toJson(writer, value_.maxItems)
        writer.name("totalItems")
        nullableLongAdapter.toJson(writer, value_.totalItems)
        writer.endObject()
    }
}
