package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes RequestFacetFields as a JSON object whose one key is optional.
 */
class RequestFacetFieldsJsonAdapter(moshi: Moshi) : JsonAdapter<RequestFacetFields>() {
    /**
     * A name's index here is its branch in fromJson and the number of its mask bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("facets")

    /**
     * The "facets" argument only names the field in adapter lookup errors; which key is read is
     * set by options.
     */
    private val nullableListOfFieldsItemAdapter: JsonAdapter<List<FieldsItem>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, FieldsItem::class.java),
            emptySet(), "facets"
        )

    /**
     * Cached after the first lookup; two threads racing here only repeat the same reflection.
     */
    @Volatile
    private var constructorRef: Constructor<RequestFacetFields>? = null

    /**
     * Capacity 40 is the exact length: 21 for "GeneratedJsonAdapter(", 18 for the class name, 1
     * for ')'.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("RequestFacetFields").append(')')
    }

    override fun fromJson(reader: JsonReader): RequestFacetFields {
        var facets: List<FieldsItem>? = null
        // A key that is read clears its bit, even when its value is JSON null; a bit left set
        // means the key was absent.
        var mask0 = -1
        // Input that is not an object, a top-level null included, fails here; wrapping the adapter
        // in nullSafe() returns null for that null instead.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated key is read again and its last value wins.
                    facets = nullableListOfFieldsItemAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                -1 -> {
                    // Unknown name, skip it and its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with the low bit cleared is -2: every key was present, so the plain
        // constructor takes the values as read.
        if (mask0 == -2) {
            return RequestFacetFields(
                facets = facets
            )
        }
        // Otherwise the defaults constructor gives each property whose bit is still set its
        // declared default; the trailing null fills the marker parameter.
        val localConstructor: Constructor<RequestFacetFields> = this.constructorRef
            ?: RequestFacetFields::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Here mask0 is -1, so facets takes its declared default. The types given to
        // getDeclaredConstructor must list the properties in order, then the mask and marker; a
        // mismatch makes the lookup throw.
        return localConstructor.newInstance(facets, mask0, null)
    }

    /**
     * Every key is written, null values included; whether null pairs reach the output depends on
     * the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: RequestFacetFields?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("facets")
        nullableListOfFieldsItemAdapter.toJson(writer, value_.facets)
        writer.endObject()
    }
}
