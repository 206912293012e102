package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes Property. id must be present and non-null; title and dataType may be absent,
 * and then the constructor defaults apply.
 */
class PropertyJsonAdapter(moshi: Moshi) : JsonAdapter<Property>() {
    /**
     * The index order must match the when branches: 0 is id, 1 is title and 2 is dataType.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "dataType")

    /**
     * This is the non-null adapter for id. The name "id" only labels error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")

    /**
     * title and dataType share this adapter, since both are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "title")

    /**
     * Caches the reflective lookup. Volatile publishes it, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Property>? = null

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Property").append(')')
    }

    /**
     * A repeated key keeps its last value. Bit 0 stays set in every mask passed on, and the
     * constructor ignores it because id has no default.
     */
    override fun fromJson(reader: JsonReader): Property {
        var id: String? = null
        var title: String? = null
        var dataType: String? = null
        // All bits start set. Bit 1 clears when "title" appears and bit 2 when "dataType" does.
        // Bit 0 is never cleared because id has no default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null is rejected here, not stored.
                0 -> id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    // Only bit 1 is cleared. If just title is present, the mask is 0xfffffffd and
                    // dataType takes its default.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    dataType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        // The object must be fully consumed before the id check, so the error is raised with the
        // reader past the object.
        reader.endObject()
        // A missing key fails after the whole object has been read.
        val localId = id ?: throw Util.missingProperty("id", "id", reader)
        // 0xfffffff9 means both optional keys were present, even with null values, so the plain
        // constructor is enough.
        return if (mask0 == 0xfffffff9.toInt()) {
            Property(
                    id = localId,
                    title = title,
                    dataType = dataType
            )
        } else {
            // Some defaulted properties were absent; let the synthetic constructor apply the defaults
            val localConstructor: Constructor<Property> = this.constructorRef ?:
            Property::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The trailing null fills the marker parameter of the default-argument constructor.
            localConstructor.newInstance(
                    localId,
                    title,
                    dataType,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Property?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // id is always written and is never null. title and dataType follow the writer's null
        // setting.
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("dataType")
        nullableStringAdapter.toJson(writer, value_.dataType)
        writer.endObject()
    }
}
