/*
 * Converts NodeBodyCreateAssociation to and from a JSON object whose only known key is assocType.
 * fromJson skips unknown keys and records in a bit mask whether assocType appeared. It then calls
 * the primary constructor or a cached reflective constructor that fills in the default. toJson
 * emits assocType through the same nullable string adapter.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NodeBodyCreateAssociationJsonAdapter(moshi: Moshi) : JsonAdapter<NodeBodyCreateAssociation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("assocType")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "assocType")

    @Volatile
    private var constructorRef: Constructor<NodeBodyCreateAssociation>? = null

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("NodeBodyCreateAssociation").append(')')
    }

    override fun fromJson(reader: JsonReader): NodeBodyCreateAssociation {
        var assocType: String? = null
        // Starts as all ones, and bit 0 is cleared once assocType is read, even when its value is
        // JSON null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    assocType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // {"assocType":"x"} leaves mask0 at 0xfffffffe and uses the primary constructor, while {}
        // keeps -1, so the class default is applied.
        return if (mask0 == 0xfffffffe.toInt()) {
            NodeBodyCreateAssociation(
                    assocType = assocType
            )
        } else {
            // The defaulted property was absent; let the synthetic constructor apply the default
            val localConstructor: Constructor<NodeBodyCreateAssociation> = this.constructorRef ?:
            NodeBodyCreateAssociation::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            localConstructor.newInstance(
                    assocType,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: NodeBodyCreateAssociation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("assocType")
        nullableStringAdapter.toJson(writer, value_.assocType)
        writer.endObject()
    }
}
