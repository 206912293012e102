/*
 * Converts RequestRange to and from a JSON object with Moshi, passing each property value to a
 * String, Boolean or List<String> adapter fetched once at construction. fromJson matches names
 * against options by index, keeps each value in a local and clears that index's bit in mask0. If
 * all nine names appeared it calls the primary constructor; otherwise a defaults constructor,
 * found once by reflection and cached in constructorRef, fills in the absent properties. toJson
 * writes all nine names in a fixed order and passes null values to the delegate adapters.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * RequestRangeJsonAdapter
 *
 */
class RequestRangeJsonAdapter(moshi: Moshi) : JsonAdapter<RequestRange>() {
    /**
     * selectName returns a position in this list, and position i pairs with bit 1 shl i in mask0,
     * so any reordering must be matched in the when branches and their masks.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "field", "start", "end", "gap", "hardend", "other", "include", "label", "excludeFilters"
    )
    /**
     * One adapter serves the five String properties: field, start, end, gap and label.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "field")
    /**
     * javaObjectType asks for the boxed Boolean, so a JSON null for hardend can be read as null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hardend")
    /**
     * Shared by the three list properties: other, include and excludeFilters.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "other"
    )

    /**
     * Volatile so a constructor cached by one thread is seen by others; two threads racing both
     * look it up and store an equivalent value.
     */
    @Volatile
    private var constructorRef: Constructor<RequestRange>? = null

    override fun toString(): String =
        StringBuilder(34).append("GeneratedJsonAdapter(").append("RequestRange").append(')').toString()

    override fun fromJson(reader: JsonReader): RequestRange {
        // Locals start as null, so a missing property and an explicit null look the same here;
        // only mask0 tells them apart.
        var field: String? = null
        var start: String? = null
        var end: String? = null
        var gap: String? = null
        var hardend: Boolean? = null
        var other: List<String>? = null
        var include: List<String>? = null
        var label: String? = null
        var excludeFilters: List<String>? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Names not in options are dropped together with their values, so extra keys
                    // are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null still clears the bit, so it replaces the default
                    // rather than falling back to it.
                    field = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    start = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    end = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    gap = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    hardend = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    other = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    include = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    label = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    excludeFilters = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
            }
        }
        reader.endObject()

        // -512 has the low nine bits cleared, meaning every property appeared; if only gap were
        // missing, bit 0x8 stays set and mask0 is -504, taking the constructor path below.
        if (mask0 == -512) {
            return RequestRange(field, start, end, gap, hardend, other, include, label, excludeFilters)
        }
        // Missing properties take RequestRange's default values through its synthetic defaults constructor
        val localConstructor: Constructor<RequestRange> = this.constructorRef
            ?: RequestRange::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                Boolean::class.javaObjectType, List::class.java, List::class.java, String::class.java,
                List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // mask0 marks which arguments the defaults constructor should replace with defaults, and
        // the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            field, start, end, gap, hardend, other, include, label, excludeFilters, mask0, null
        )
    }

    override fun toJson(writer: JsonWriter, value_: RequestRange?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("field")
        nullableStringAdapter.toJson(writer, value_.field)
        writer.name("start")
        nullableStringAdapter.toJson(writer, value_.start)
        writer.name("end")
        nullableStringAdapter.toJson(writer, value_.end)
        writer.name("gap")
        nullableStringAdapter.toJson(writer, value_.gap)
        writer.name("hardend")
        nullableBooleanAdapter.toJson(writer, value_.hardend)
        writer.name("other")
        nullableListOfStringAdapter.toJson(writer, value_.other)
        writer.name("include")
        nullableListOfStringAdapter.toJson(writer, value_.include)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value_.label)
        writer.name("excludeFilters")
        nullableListOfStringAdapter.toJson(writer, value_.excludeFilters)
        writer.endObject()
    }
}
