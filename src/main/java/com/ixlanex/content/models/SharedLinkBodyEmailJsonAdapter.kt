/*
 * Converts SharedLinkBodyEmail to and from a JSON object with four optional keys. The three string
 * fields share one nullable String adapter, and recipientEmails uses a List<String> adapter.
 * fromJson clears one mask bit per key it reads. When all four keys appear it calls the
 * constructor directly; otherwise it calls a cached reflective constructor so that absent keys
 * keep their defaults. toJson writes the keys in declaration order.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SharedLinkBodyEmailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SharedLinkBodyEmail>() {
    private val options: JsonReader.Options = JsonReader.Options.of("client",
            "message", "locale", "recipientEmails")

    /**
     * Shared by client, message and locale; the "client" argument only names the property in error
     * messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "client")

    /**
     * Built from a parameterized type because a plain class would lose the String element type.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "recipientEmails")

    /**
     * Filled lazily on the first object missing any key and reused afterwards.
     */
    @Volatile
    private var constructorRef: Constructor<SharedLinkBodyEmail>? = null

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("SharedLinkBodyEmail").append(')')
    }

    override fun fromJson(reader: JsonReader): SharedLinkBodyEmail {
        var client: String? = null
        var message: String? = null
        var locale: String? = null
        var recipientEmails: List<String>? = null
        // Bits 0 to 3 follow the order of the four constructor parameters, and reading a key
        // clears its bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    client = nullableStringAdapter.fromJson(reader)
                    // A JSON null still counts as present and clears the bit.
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    locale = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    recipientEmails = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
            }
        }
        reader.endObject()
        // Reached only when all four bits are cleared. For {"client":"web","locale":"en"}, bits 0
        // and 2 are cleared, giving 0xFFFFFFFA. That goes to the reflective path, where message
        // and recipientEmails take their null defaults. Since every default is null, both paths
        // end with the same values.
        if (mask0 == 0xFFFFFFF0.toInt()) {
            return SharedLinkBodyEmail(
                client = client,
                message = message,
                locale = locale,
                recipientEmails = recipientEmails
            )
        } else {
            // The signature is the four parameters, then the int mask, then the
            // default-constructor marker.
            val localConstructor: Constructor<SharedLinkBodyEmail> = this.constructorRef ?:
                    SharedLinkBodyEmail::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                client,
                message,
                locale,
                recipientEmails,
                mask0,
                null
            )
        }
    }

    /**
     * Every field is nullable, so the output may lack some keys when the writer drops nulls.
     */
    override fun toJson(writer: JsonWriter, value_: SharedLinkBodyEmail?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("client")
        nullableStringAdapter.toJson(writer, value_.client)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("locale")
        nullableStringAdapter.toJson(writer, value_.locale)
        writer.name("recipientEmails")
        nullableListOfStringAdapter.toJson(writer, value_.recipientEmails)
        writer.endObject()
    }
}
