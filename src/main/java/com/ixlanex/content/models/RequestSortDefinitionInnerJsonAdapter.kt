/*
 * Converts RequestSortDefinitionInner to and from a JSON object with the keys "type", "field" and
 * "ascending", handing each value to a nullable Moshi adapter built once per instance. Reading
 * records in a bit mask which keys appeared. When all three appear it calls the primary
 * constructor. Otherwise it calls the Kotlin defaults constructor, found by reflection and cached
 * in constructorRef, so missing keys take the class's default values.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RequestSortDefinitionInnerJsonAdapter(moshi: Moshi) : JsonAdapter<RequestSortDefinitionInner>() {
    /**
     * selectName returns an index in this order, so 0, 1 and 2 in fromJson must stay in step with
     * these names.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "field", "ascending")

    private val nullableTypeEnumAdapter: JsonAdapter<RequestSortDefinitionInner.TypeEnum?> = moshi.adapter(
        RequestSortDefinitionInner.TypeEnum::class.java, emptySet(), "type"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "field"
    )

    /**
     * javaObjectType asks for the boxed Boolean, so a JSON null can be read into a nullable
     * property.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "ascending"
    )

    override fun toString(): String {
        // The capacity is the exact length: 21 characters for the prefix, 26 for the class name
        // and 1 for the closing parenthesis.
        return buildString(48) {
            append("GeneratedJsonAdapter(").append("RequestSortDefinitionInner").append(')')
        }
    }

    /**
     * Filled lazily on the first read that lacks a key; concurrent first reads may each look it
     * up, and they store the same constructor.
     */
    @Volatile
    private var `constructorRef`: Constructor<RequestSortDefinitionInner>? = null

    override fun fromJson(reader: JsonReader): RequestSortDefinitionInner {
        var type: RequestSortDefinitionInner.TypeEnum? = null
        // All bits start set, and each key found clears its own bit, so a set bit means that the
        // parameter should take its default.
        var mask0 = -1
        var field: String? = null
        var ascending: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is read again and overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    type = nullableTypeEnumAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so null is passed rather than
                    // the default.
                    mask0 = mask0 and 0x0001.inv()
                }
                1 -> {
                    field = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0002.inv()
                }
                2 -> {
                    ascending = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0004.inv()
                }
                -1 -> {
                    // Unknown keys and their values are consumed and ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with only the low three bits cleared, meaning that every key was
        // present.
        if (mask0 == 0xfffffff8.toInt()) {
            return RequestSortDefinitionInner(
                type = type,
                field = field,
                ascending = ascending,
            )
        } else {
            // Example: only "field" present gives -1 and 0x0002.inv() = 0xfffffffd, so type and
            // ascending get their defaults.
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // The Kotlin defaults constructor takes the three properties, then the Int mask,
                // then a marker parameter, which is passed as null.
                localConstructor = RequestSortDefinitionInner::class.java.getDeclaredConstructor(RequestSortDefinitionInner.TypeEnum::class.java, String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            return localConstructor.newInstance(
                type,
                field,
                ascending,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RequestSortDefinitionInner?) {
        if (value_ == null) {
            // A null value is rejected here; writing nulls requires wrapping the adapter in
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All three names are always written, and a null property goes through its nullable
        // adapter.
        writer.name("type")
        nullableTypeEnumAdapter.toJson(writer, value_.type)
        writer.name("field")
        nullableStringAdapter.toJson(writer, value_.field)
        writer.name("ascending")
        nullableBooleanAdapter.toJson(writer, value_.ascending)
        writer.endObject()
    }
}
