/*
 * Converts ContentInfo to and from a JSON object, reading fields by name in any order and writing
 * all five on every call. fromJson collects each known field into a local and skips unknown names.
 * It builds the object only after the closing brace, so a missing or null mimeType fails while the
 * other fields may be absent. toJson writes every name in a fixed order, including the null ones.
 * The three value adapters are obtained from the Moshi instance passed in.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ContentInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ContentInfo>() {
    /**
     * The index order here must match the when branches in fromJson: selectName returns 0 for
     * mimeType through 4 for mimeTypeGroup, or -1 for an unknown name.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("mimeType", "mimeTypeName", "sizeInBytes", "encoding",
            "mimeTypeGroup")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java, emptySet(), "mimeType")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java, emptySet(), "mimeTypeName")

    /**
     * Uses the boxed Long type so that a JSON null can come back as null rather than as a
     * primitive.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
            Long::class.javaObjectType, emptySet(), "sizeInBytes")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ContentInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): ContentInfo {
        var mimeType: String? = null
        var mimeTypeName: String? = null
        var sizeInBytes: Long? = null
        var encoding: String? = null
        var mimeTypeGroup: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for mimeType throws at once; a key that is simply absent is caught
                // after the loop instead.
                0 -> mimeType = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("mimeType", "mimeType", reader)
                1 -> mimeTypeName = nullableStringAdapter.fromJson(reader)
                2 -> sizeInBytes = nullableLongAdapter.fromJson(reader)
                3 -> encoding = nullableStringAdapter.fromJson(reader)
                4 -> mimeTypeGroup = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ContentInfo(
            mimeType = mimeType ?: throw Util.missingProperty("mimeType", "mimeType", reader),
            mimeTypeName = mimeTypeName,
            sizeInBytes = sizeInBytes,
            encoding = encoding,
            mimeTypeGroup = mimeTypeGroup,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ContentInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mimeType")
        stringAdapter.toJson(writer, value_.mimeType)
        writer.name("mimeTypeName")
        nullableStringAdapter.toJson(writer, value_.mimeTypeName)
        writer.name("sizeInBytes")
        nullableLongAdapter.toJson(writer, value_.sizeInBytes)
        writer.name("encoding")
        nullableStringAdapter.toJson(writer, value_.encoding)
        writer.name("mimeTypeGroup")
        nullableStringAdapter.toJson(writer, value_.mimeTypeGroup)
        writer.endObject()
    }
}
