/*
 * Converts RequestHighlight to and from JSON objects with Moshi, including a nested list of
 * RequestHighlightFields. fromJson reads keys in any order into locals and records in a bit mask
 * which of the eight were present. The mask then decides between the plain constructor and a
 * synthetic defaults constructor. That defaults constructor is looked up reflectively on first
 * need and cached in constructorRef. toJson writes all eight properties in a fixed order through
 * the same shared adapters.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RequestHighlightJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RequestHighlight>() {
    /**
     * Index positions returned by selectName drive the branches in fromJson, so this order and the
     * branch numbers must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("prefix", "postfix",
            "snippetCount", "fragmentSize", "maxAnalyzedChars", "mergeContiguous",
            "usePhraseHighlighter", "fields")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "prefix")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "snippetCount")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "mergeContiguous")
    /**
     * Each list element is read and written by whatever adapter this Moshi instance supplies for
     * RequestHighlightFields.
     */
    private val nullableListOfRequestHighlightFieldsAdapter:
            JsonAdapter<List<RequestHighlightFields>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            RequestHighlightFields::class.java), emptySet(), "fields")

    /**
     * Holds the defaults constructor once found; volatile so a reference written by one thread is
     * seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<RequestHighlight>? = null

    /**
     * 38 is the exact length of the result: 21 for the prefix, 16 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("RequestHighlight").append(')') }

    override fun fromJson(reader: JsonReader): RequestHighlight {
        var prefix: String? = null
        var postfix: String? = null
        var snippetCount: Int? = null
        var fragmentSize: Int? = null
        var maxAnalyzedChars: Int? = null
        var mergeContiguous: Boolean? = null
        var usePhraseHighlighter: Boolean? = null
        var fields: List<RequestHighlightFields>? = null
        // Bit n is cleared when option n is read; set bits tell the defaults constructor which
        // parameters were absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are discarded with their values; a duplicate known key keeps
                    // its last value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    prefix = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    postfix = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    snippetCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    fragmentSize = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    maxAnalyzedChars = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    mergeContiguous = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    usePhraseHighlighter = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    fields = nullableListOfRequestHighlightFieldsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
            }
        }
        reader.endObject()
        // -256 is -1 with the low eight bits cleared, so every key was present. Example: JSON
        // holding only fields gives -1 and not 0x80 = -129, leaving bits 0 to 6 set so the other
        // seven parameters take their defaults.
        if (mask0 == -256) {
            return RequestHighlight(prefix, postfix, snippetCount, fragmentSize, maxAnalyzedChars,
                    mergeContiguous, usePhraseHighlighter, fields)
        } else {
            // The types must follow the property order, then the Int mask and the marker Kotlin
            // adds for default arguments; any mismatch makes getDeclaredConstructor throw
            // NoSuchMethodException.
            val localConstructor: Constructor<RequestHighlight> = this.constructorRef ?:
                    RequestHighlight::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, Int::class.javaObjectType,
                            Int::class.javaObjectType, Int::class.javaObjectType,
                            Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                            List::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .apply { this@RequestHighlightJsonAdapter.constructorRef = this }
            // The final null fills the marker parameter, which only distinguishes the synthetic
            // constructor's signature.
            return localConstructor.newInstance(prefix, postfix, snippetCount, fragmentSize,
                    maxAnalyzedChars, mergeContiguous, usePhraseHighlighter, fields, mask0, null)
        }
    }

    /**
     * Passing null throws instead of emitting JSON null; callers wanting null output wrap this
     * adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: RequestHighlight?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        writer.beginObject()
        writer.name("prefix")
        nullableStringAdapter.toJson(writer, value_.prefix)
        writer.name("postfix")
        nullableStringAdapter.toJson(writer, value_.postfix)
        writer.name("snippetCount")
        nullableIntAdapter.toJson(writer, value_.snippetCount)
        writer.name("fragmentSize")
        nullableIntAdapter.toJson(writer, value_.fragmentSize)
        writer.name("maxAnalyzedChars")
        nullableIntAdapter.toJson(writer, value_.maxAnalyzedChars)
        writer.name("mergeContiguous")
        nullableBooleanAdapter.toJson(writer, value_.mergeContiguous)
        writer.name("usePhraseHighlighter")
        nullableBooleanAdapter.toJson(writer, value_.usePhraseHighlighter)
        writer.name("fields")
        nullableListOfRequestHighlightFieldsAdapter.toJson(writer, value_.fields)
        writer.endObject()
    }
}
