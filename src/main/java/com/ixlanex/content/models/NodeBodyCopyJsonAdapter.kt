/*
 * Reads and writes NodeBodyCopy as a JSON object with the keys targetParentId and name. fromJson
 * collects both values, then uses a bit mask of which optional keys appeared to choose between the
 * primary constructor and a cached reflective constructor that fills in defaults. toJson writes
 * both keys back through the same string adapters.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NodeBodyCopyJsonAdapter(moshi: Moshi) : JsonAdapter<NodeBodyCopy>() {
    /**
     * The order here sets the indices that selectName returns: 0 is targetParentId and 1 is name,
     * and the when branches depend on that.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("targetParentId", "name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "targetParentId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "name")

    @Volatile
    private var constructorRef: Constructor<NodeBodyCopy>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("NodeBodyCopy").append(')')
    }

    override fun fromJson(reader: JsonReader): NodeBodyCopy {
        var targetParentId: String? = null
        var name: String? = null
        // All bits start set, and bit 1 (value 2) is cleared once name is read, so mask0 stays -1
        // when name is absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null is rejected here, while a missing key is caught after the
                // loop; if a key repeats, its last value wins.
                0 -> targetParentId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("targetParentId",
                        "targetParentId", reader)
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even for a JSON null, so
                    // {"targetParentId":"a","name":null} builds with name = null rather than the
                    // default.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        val localTargetParentId = targetParentId ?: throw Util.missingProperty("targetParentId",
                "targetParentId", reader)
        // With name present, mask0 is 0xfffffffd and the primary constructor runs; with only
        // targetParentId, it stays -1 and is passed on so that set bits mark parameters to
        // default.
        return if (mask0 == 0xfffffffd.toInt()) {
            NodeBodyCopy(
                    targetParentId = localTargetParentId,
                    name = name
            )
        } else {
            // Some defaulted properties were absent; let the synthetic constructor apply the defaults
            val localConstructor: Constructor<NodeBodyCopy> = this.constructorRef ?:
            NodeBodyCopy::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            localConstructor.newInstance(
                    localTargetParentId,
                    name,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: NodeBodyCopy?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("targetParentId")
        stringAdapter.toJson(writer, value_.targetParentId)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
