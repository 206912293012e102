/*
 * Converts between JSON objects and ErrorError values with Moshi's reader and writer. fromJson
 * reads up to six known keys into locals, then builds the object. Nested adapters, resolved once
 * from the Moshi instance, handle each field. A bit mask records which of the two nullable fields
 * appeared; when either is absent, fromJson calls ErrorError's synthetic defaults constructor
 * through reflection and caches that constructor in a volatile field. toJson writes the same six
 * keys in a fixed order.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ErrorErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ErrorError>() {

    /**
     * selectName returns the index of a key in this list, so the when branches 0 to 5 must keep
     * this order; an unknown key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "statusCode", "briefSummary", "stackTrace", "descriptionURL", "errorKey",
        "logId"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(), "statusCode"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "briefSummary"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "errorKey"
    )

    /**
     * Set after the first reflective lookup; two threads racing here only repeat the lookup and
     * store equal constructors.
     */
    @Volatile
    private var constructorRef: Constructor<ErrorError>? = null

    /**
     * The capacity of 32 matches the built text: 21 characters of prefix, 10 for the name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ErrorError").append(')')
    }

    override fun fromJson(reader: JsonReader): ErrorError {
        var statusCode: Int? = null
        var briefSummary: String? = null
        var stackTrace: String? = null
        var descriptionURL: String? = null
        var errorKey: String? = null
        var logId: String? = null
        // All bits start set. Reading errorKey clears bit 4 (0x10) and reading logId clears bit 5
        // (0x20), so any bit still set marks a parameter that takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key seen twice overwrites the earlier value. An explicit JSON null for a required
            // field throws unexpectedNull here, while a missing required key is only caught after
            // the loop.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // statusCode is not Nullable
                0 -> statusCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusCode", "statusCode", reader)
                // briefSummary is not Nullable
                1 -> briefSummary = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("briefSummary", "briefSummary", reader)
                // stackTrace is not Nullable
                2 -> stackTrace = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stackTrace", "stackTrace", reader)
                // descriptionURL is not Nullable
                3 -> descriptionURL = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("descriptionURL", "descriptionURL", reader)
                // errorKey is Nullable
                4 -> {
                    errorKey = nullableStringAdapter.fromJson(reader)
                    // Unset the mask bit to indicate its been read.
                    mask0 = mask0 and 0x00000010.inv()
                }
                // logId is Nullable
                5 -> {
                    logId = nullableStringAdapter.fromJson(reader)
                    // Unset the mask bit to indicate its been read.
                    mask0 = mask0 and 0x00000020.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffffcf is -1 with bits 4 and 5 cleared, so the direct call happens only when both
        // errorKey and logId were present, even as null. For example, reading only errorKey leaves
        // 0xffffffef, which takes the reflective path.
        return if (mask0 == 0xffffffcf.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            ErrorError(
                statusCode = statusCode
                    ?: throw Util.missingProperty("statusCode", "statusCode", reader),
                briefSummary = briefSummary
                    ?: throw Util.missingProperty("briefSummary", "briefSummary", reader),
                stackTrace = stackTrace
                    ?: throw Util.missingProperty("stackTrace", "stackTrace", reader),
                descriptionURL =
                descriptionURL
                    ?: throw Util.missingProperty("descriptionURL", "descriptionURL", reader),
                errorKey = errorKey,
                logId = logId
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor with a mask and in the
            // order of parameters
            val localConstructor: Constructor<ErrorError> = this.constructorRef ?: ErrorError::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
                .also { this.constructorRef = it }
            // The slots follow the synthetic constructor's parameter list: the six fields, the Int
            // mask, and a null for the default-constructor marker.
            val os: Array<Any?> = arrayOfNulls(8)
            // Required fields are checked on this path too, so a missing one throws
            // missingProperty before any reflective call.
            os[0] = statusCode ?: throw Util.missingProperty("statusCode", "statusCode", reader)
            os[1] = briefSummary
                ?: throw Util.missingProperty("briefSummary", "briefSummary", reader)
            os[2] = stackTrace ?: throw Util.missingProperty("stackTrace", "stackTrace", reader)
            os[3] =
                descriptionURL ?: throw Util.missingProperty("descriptionURL", "descriptionURL", reader)
            os[4] = errorKey
            os[5] = logId
            // Set bits tell the constructor to replace the null passed for errorKey or logId with
            // that parameter's declared default.
            os[6] = mask0
            os[7] = null
            localConstructor.newInstance(*os)
        }
    }

    /**
     * Writes all six key names on every call; the nullable fields go through
     * nullableStringAdapter, so a null value is handed to the writer rather than skipped here.
     */
    override fun toJson(writer: JsonWriter, value_: ErrorError?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("statusCode")
        intAdapter.toJson(writer, value_.statusCode)
        writer.name("briefSummary")
        stringAdapter.toJson(writer, value_.briefSummary)
        writer.name("stackTrace")
        stringAdapter.toJson(writer, value_.stackTrace)
        writer.name("descriptionURL")
        stringAdapter.toJson(writer, value_.descriptionURL)
        writer.name("errorKey")
        nullableStringAdapter.toJson(writer, value_.errorKey)
        writer.name("logId")
        nullableStringAdapter.toJson(writer, value_.logId)
        writer.endObject()
    }
}
