/*
 * Converts RequestSpellcheck to and from a JSON object with the single key "query", handing the
 * value to a nullable String adapter. Reading tracks in a bit mask whether "query" appeared. If it
 * did, the primary constructor is called. If not, the Kotlin defaults constructor, looked up by
 * reflection once and kept in constructorRef, builds the object with the property's default.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RequestSpellcheckJsonAdapter(moshi: Moshi) : JsonAdapter<RequestSpellcheck>() {
    /**
     * selectName returns 0 for "query" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("query")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "query"
    )

    override fun toString(): String {
        // The capacity is the exact length: 21 for the prefix, 17 for the class name and 1 for the
        // parenthesis.
        return buildString(39) {
            append("GeneratedJsonAdapter(").append("RequestSpellcheck").append(')')
        }
    }

    @Volatile
    private var `constructorRef`: Constructor<RequestSpellcheck>? = null

    override fun fromJson(reader: JsonReader): RequestSpellcheck {
        var query: String? = null
        // Bit 0 stays set until "query" is read, and a set bit asks the defaults constructor to
        // use the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    query = nullableStringAdapter.fromJson(reader)
                    // This bit is cleared even when the value is JSON null, so null is kept
                    // instead of the default.
                    mask0 = mask0 and 0x0001.inv()
                }
                -1 -> {
                    reader.skipName()
                    // Other keys and their values are consumed and dropped.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe is -1 with bit 0 cleared, so "query" was present. An empty object leaves the
        // mask at -1 and takes the reflective path.
        if (mask0 == 0xfffffffe.toInt()) {
            return RequestSpellcheck(
                query = query,
            )
        } else {
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // Cached after the first lookup; the marker argument is passed as null.
                localConstructor = RequestSpellcheck::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            return localConstructor.newInstance(
                query,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RequestSpellcheck?) {
        if (value_ == null) {
            // A null value fails here; callers writing nulls must use nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The name is always written, and a null query goes through the nullable adapter.
        writer.name("query")
        nullableStringAdapter.toJson(writer, value_.query)
        writer.endObject()
    }
}
