/*
 * Converts RequestHighlightFields to and from JSON objects with Moshi. Reading walks the object
 * key by key. It matches each name against a fixed option list, stores the value in a local and
 * clears one bit of a mask. The mask then picks the constructor: the plain one when all six keys
 * were seen, otherwise a defaults constructor that is found by reflection once and kept in
 * constructorRef. Writing emits the six properties in a fixed order, and each value type is
 * handled by one shared nullable Moshi adapter.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RequestHighlightFieldsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RequestHighlightFields>() {
    /**
     * selectName returns a position in this list, so the order here must match the numbered
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("field", "snippetCount",
        "fragmentSize", "mergeContiguous", "prefix", "postfix")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "field")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "snippetCount")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "mergeContiguous")

    /**
     * Set after the first reflective lookup so later reads skip reflection; volatile so a
     * reference stored by one thread is visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<RequestHighlightFields>? = null

    /**
     * The capacity of 44 is the exact length of the text: 21 for the prefix, 22 for the class name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("RequestHighlightFields").append(')') }

    override fun fromJson(reader: JsonReader): RequestHighlightFields {
        var field: String? = null
        var snippetCount: Int? = null
        var fragmentSize: Int? = null
        var mergeContiguous: Boolean? = null
        var prefix: String? = null
        var postfix: String? = null
        // Starts with all bits set. Reading option n clears bit n, so a set bit marks a property
        // absent from the JSON; an explicit JSON null still clears its bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values. A repeated known key
                    // simply overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    field = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    snippetCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    fragmentSize = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    mergeContiguous = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    prefix = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    postfix = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // -64 is -1 with the low six bits cleared, meaning every key was present. Example: if only
        // field and prefix are read, the mask is -1 and not 1 and not 0x10 = -18, leaving bits 1,
        // 2, 3 and 5 set so those four parameters take their Kotlin defaults.
        if (mask0 == -64) {
            return RequestHighlightFields(field, snippetCount, fragmentSize, mergeContiguous, prefix, postfix)
        } else {
            // The trailing Int and marker types are those Kotlin adds to a constructor with
            // default arguments.
            val localConstructor: Constructor<RequestHighlightFields> = this.constructorRef ?:
                    RequestHighlightFields::class.java.getDeclaredConstructor(String::class.java,
                            Int::class.javaObjectType, Int::class.javaObjectType,
                            Boolean::class.javaObjectType, String::class.java, String::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .apply { this@RequestHighlightFieldsJsonAdapter.constructorRef = this }
            return localConstructor.newInstance(field, snippetCount, fragmentSize, mergeContiguous,
                    prefix, postfix, mask0, null)
        }
    }

    /**
     * Throws instead of writing JSON null; whether null properties appear in the output depends on
     * the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: RequestHighlightFields?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        writer.beginObject()
        writer.name("field")
        nullableStringAdapter.toJson(writer, value_.field)
        writer.name("snippetCount")
        nullableIntAdapter.toJson(writer, value_.snippetCount)
        writer.name("fragmentSize")
        nullableIntAdapter.toJson(writer, value_.fragmentSize)
        writer.name("mergeContiguous")
        nullableBooleanAdapter.toJson(writer, value_.mergeContiguous)
        writer.name("prefix")
        nullableStringAdapter.toJson(writer, value_.prefix)
        writer.name("postfix")
        nullableStringAdapter.toJson(writer, value_.postfix)
        writer.endObject()
    }
}
