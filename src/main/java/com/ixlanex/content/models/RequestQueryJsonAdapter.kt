package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes RequestQuery as a JSON object: query is required, language is optional.
 */
class RequestQueryJsonAdapter(moshi: Moshi) : JsonAdapter<RequestQuery>() {
    /**
     * query has index 0 but no mask bit, because it has no default. Only language's index 1 maps
     * to bit 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("query", "language")

    /**
     * Moshi's String adapter is null-safe, so a JSON null still comes back as null despite this
     * non-null type.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "query")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "language")

    /**
     * Cached after the first lookup; two threads racing here only repeat the same reflection.
     */
    @Volatile
    private var constructorRef: Constructor<RequestQuery>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("RequestQuery").append(')')
    }

    override fun fromJson(reader: JsonReader): RequestQuery {
        // This is nullable so that a missing query stays detectable until the whole object is
        // read.
        var query: String? = null
        var language: String? = null
        // All bits start set; bit 1 (0x2) stands for language, the only parameter with a default.
        // Clearing it records that the key appeared, even with a null value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it and its value.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for query fails here; a missing key fails later as a
                // missing property.
                0 ->
                    query =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("query", "query", reader)
                1 -> {
                    language = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffffd.toInt() is -3, which is -1 with only bit 1 cleared. Bit 0 is never cleared,
        // so -3 is the only other value mask0 can take.
        if (mask0 == 0xfffffffd.toInt()) {
            // language was present, so the plain constructor takes the values as read.
            return RequestQuery(
                query = query ?: throw Util.missingProperty("query", "query", reader),
                language = language,
            )
        } else {
            // Otherwise the defaults constructor gives language its declared default; the
            // trailing null fills the marker parameter.
            val localConstructor: Constructor<RequestQuery> =
                this.constructorRef ?: RequestQuery::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // query is checked while the arguments are built, so a missing query fails before the
            // reflective call.
            return localConstructor.newInstance(
                query ?: throw Util.missingProperty("query", "query", reader),
                language,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RequestQuery?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("query")
        // query is never null here, so this key is always written.
        stringAdapter.toJson(writer, value_.query)
        // A null language is left out unless the writer serializes nulls.
        writer.name("language")
        nullableStringAdapter.toJson(writer, value_.language)
        writer.endObject()
    }
}
