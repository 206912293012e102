package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes RatingAggregate. numberOfRatings is required; average may be absent or null.
 */
class RatingAggregateJsonAdapter(moshi: Moshi) : JsonAdapter<RatingAggregate>() {
    /**
     * Index 0 is numberOfRatings and index 1 is average, matching the when branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("numberOfRatings", "average")
    /**
     * The adapter is for non-null Int. A value that does not fit an int, such as 1.5, makes the
     * reader throw.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.java, emptySet(), "numberOfRatings")
    /**
     * javaObjectType gives the boxed Float, so a JSON null can be read as null.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter<Float?>(Float::class.javaObjectType, emptySet(), "average")

    /**
     * Caches the reflective constructor lookup; two threads racing only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RatingAggregate>? = null

    /**
     * 37 only presizes the builder.
     */
    override fun toString(): String =
        buildString(37) {
            append("GeneratedJsonAdapter(").append("RatingAggregate").append(')')
        }

    /**
     * A repeated key keeps its last value. An empty object fails because numberOfRatings is
     * missing.
     */
    override fun fromJson(reader: JsonReader): RatingAggregate {
        var numberOfRatings: Int? = null
        var average: Float? = null
        // All bits start set; bit 1 (0x2) stands for average, the only parameter with a default.
        // Clearing it records that the key appeared, even with a null value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null fails here; a missing key fails later as a missing
                // property.
                0 ->
                    numberOfRatings =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("numberOfRatings", "numberOfRatings", reader)
                1 -> {
                    average = nullableFloatAdapter.fromJson(reader)
                    // Bit 0 is never touched, so with average present the mask is exactly
                    // 0xfffffffd.
                    mask0 = mask0 and 0x2.inv()
                }
            }
        }
        reader.endObject()
        // numberOfRatings is checked in both branches, so a missing count fails before any
        // constructor runs.
        if (mask0 == 0xfffffffd.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return RatingAggregate(
                numberOfRatings = numberOfRatings
                    ?: throw Util.missingProperty("numberOfRatings", "numberOfRatings", reader),
                average = average,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<RatingAggregate> =
                this.constructorRef ?: RatingAggregate::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, Float::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // The mask tells that constructor which defaults to use; the trailing null fills the
            // DEFAULT_CONSTRUCTOR_MARKER parameter.
            return localConstructor.newInstance(
                numberOfRatings ?: throw Util.missingProperty("numberOfRatings", "numberOfRatings", reader),
                average,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: RatingAggregate?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("numberOfRatings")
        // The count is always written, zero included.
        intAdapter.toJson(writer, value_.numberOfRatings)
        // A null average is written only when the writer serializes nulls.
        writer.name("average")
        nullableFloatAdapter.toJson(writer, value_.average)
        writer.endObject()
    }
}
