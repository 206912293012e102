/*
 * Maps RequestDefaults to and from a JSON object with five keys: a string list, two enum values
 * and two strings. Each value is read and written through a delegate adapter obtained from Moshi.
 * Parsing fills locals and tracks the keys it has seen in a five-bit mask. When every key
 * appeared, it builds the object directly; otherwise it goes through Kotlin's synthetic defaults
 * constructor, so absent keys keep their declared defaults. That constructor is looked up by
 * reflection on first need and cached, and writing emits all five keys in a fixed order.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RequestDefaultsJsonAdapter(moshi: Moshi) : JsonAdapter<RequestDefaults>() {
    /**
     * Positions 0 to 4 here match the when branches in fromJson and the mask bits 1, 2, 4, 8 and
     * 0x10.
     */
    private val options = JsonReader.Options.of("textAttributes", "defaultFTSOperator", "defaultFTSFieldOperator", "namespace", "defaultFieldName")

    private val nullableListOfStringAdapter = moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "textAttributes")
    private val nullableDefaultFTSOperatorEnumAdapter = moshi.adapter<RequestDefaults.DefaultFTSOperatorEnum?>(RequestDefaults.DefaultFTSOperatorEnum::class.java, emptySet(), "defaultFTSOperator")
    private val nullableDefaultFTSFieldOperatorEnumAdapter = moshi.adapter<RequestDefaults.DefaultFTSFieldOperatorEnum?>(RequestDefaults.DefaultFTSFieldOperatorEnum::class.java, emptySet(), "defaultFTSFieldOperator")
    /**
     * This single String adapter serves both namespace and defaultFieldName.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "namespace")

    /**
     * Cached defaults constructor; volatile publishes it across threads, and a lookup repeated in
     * a race returns the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<RequestDefaults>? = null
    override fun toString(): String = "GeneratedJsonAdapter(${"RequestDefaults"})"

    override fun fromJson(reader: JsonReader): RequestDefaults {
        var textAttributes: List<String>? = null
        var defaultFTSOperator: RequestDefaults.DefaultFTSOperatorEnum? = null
        var defaultFTSFieldOperator: RequestDefaults.DefaultFTSFieldOperatorEnum? = null
        var namespace: String? = null
        var defaultFieldName: String? = null
        // All bits set: every parameter is treated as absent until its key is read.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the key's index in options, or -1 for a name not in the list.
            when (reader.selectName(options)) {
                0 -> {
                    // textAttributes
                    textAttributes = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // defaultFTSOperator
                    defaultFTSOperator = nullableDefaultFTSOperatorEnumAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    // defaultFTSFieldOperator
                    defaultFTSFieldOperator = nullableDefaultFTSFieldOperatorEnumAdapter.fromJson(reader)
                    // Clears bit 2 (value 4), the third constructor parameter.
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    // namespace
                    namespace = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    // defaultFieldName
                    defaultFieldName = nullableStringAdapter.fromJson(reader)
                    // 0x10 is bit 4, the fifth and last parameter.
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    // Unrecognised keys and their values are discarded, so extra fields do not
                    // cause a failure.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with the low five bits cleared, which happens only once all five keys have
        // been read.
        return if (mask0 == -32) {
            RequestDefaults(
                textAttributes = textAttributes,
                defaultFTSOperator = defaultFTSOperator,
                defaultFTSFieldOperator = defaultFTSFieldOperator,
                namespace = namespace,
                defaultFieldName = defaultFieldName,
                
            )
        } else {
            // Example: with only namespace and defaultFieldName present, mask0 = -1 & ~8 & ~0x10 =
            // -25, leaving bits 0 to 2 set so the first three parameters take defaults. The
            // parameter types must match the class's constructor exactly, followed by the int mask
            // and the marker type.
            val localConstructor = constructorRef ?: RequestDefaults::class.java.getDeclaredConstructor(List::class.java, RequestDefaults.DefaultFTSOperatorEnum::class.java, RequestDefaults.DefaultFTSFieldOperatorEnum::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).
                    also { constructorRef = it }
            // The arguments follow the order of the lookup above, and the final null fills the
            // marker slot.
            localConstructor.newInstance(
                textAttributes,
                defaultFTSOperator,
                defaultFTSFieldOperator,
                namespace,
                defaultFieldName,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RequestDefaults?) {
        // A null value is rejected here instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The keys are written in the same order as options, and each one is written even when its
        // property is null.
        writer.name("textAttributes")
        nullableListOfStringAdapter.toJson(writer, value_.textAttributes)
        writer.name("defaultFTSOperator")
        nullableDefaultFTSOperatorEnumAdapter.toJson(writer, value_.defaultFTSOperator)
        writer.name("defaultFTSFieldOperator")
        nullableDefaultFTSFieldOperatorEnumAdapter.toJson(writer, value_.defaultFTSFieldOperator)
        writer.name("namespace")
        nullableStringAdapter.toJson(writer, value_.namespace)
        writer.name("defaultFieldName")
        nullableStringAdapter.toJson(writer, value_.defaultFieldName)
        writer.endObject()
    }
}
