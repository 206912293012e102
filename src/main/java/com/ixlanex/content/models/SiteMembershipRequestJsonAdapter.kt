/*
 * Converts SiteMembershipRequest to and from a JSON object with the keys id, createdAt, site and
 * message. Each value goes through an adapter taken from Moshi at construction. Reading collects
 * the fields into locals, then builds the object through the primary constructor, or through a
 * cached, reflectively found defaults constructor when message is absent. Writing emits all four
 * keys in a fixed order.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.ZonedDateTime

class SiteMembershipRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SiteMembershipRequest>() {
    /**
     * Key order fixes the indexes that selectName returns in fromJson (0 is id through 3 is
     * message), so reordering it sends values to the wrong branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "createdAt",
        "site",
        "message")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")
    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> =
        moshi.adapter(ZonedDateTime::class.java, emptySet(), "createdAt")
    private val siteAdapter: JsonAdapter<Site> = moshi.adapter(Site::class.java, emptySet(),
        "site")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")

    // Cached defaults constructor, resolved on first use
    @Volatile
    private var constructorRef: Constructor<SiteMembershipRequest>? = null

    /**
     * 43 is the exact length of "GeneratedJsonAdapter(SiteMembershipRequest)": 21 + 21 + 1.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("SiteMembershipRequest").append(')') }

    override fun fromJson(reader: JsonReader): SiteMembershipRequest {
        var id: String? = null
        var createdAt: ZonedDateTime? = null
        var site: Site? = null
        var message: String? = null
        // Flags for the parameters that have defaults; -1 sets every bit, meaning "use the
        // default" until the field is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped whole; a repeated key overwrites the earlier
            // value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a required field fails here, while an absent field
                    // fails only after endObject.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id", reader)
                }
                1 -> {
                    createdAt = zonedDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "createdAt", "createdAt", reader)
                }
                2 -> {
                    site = siteAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "site", "site", reader)
                }
                3 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    // Clear bit 3: message was present, so its default is not used
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
            }
        }
        reader.endObject()
        // This equals 0xFFFFFFF7 only when message was present, even as an explicit null, so no
        // reflection is needed; without message, mask0 stays -1 and bit 3 tells the defaults
        // constructor to supply it.
        if (mask0 == 0xFFFFFFF7.toInt()) {
            return SiteMembershipRequest(
                 id = id ?: throw Util.missingProperty("id", "id", reader),
                 createdAt = createdAt ?: throw Util.missingProperty(
                     "createdAt", "createdAt", reader),
                 site = site ?: throw Util.missingProperty("site", "site", reader),
                 message = message
             )
        }
        // Resolved on first need; concurrent first calls may each look it up, and the last write
        // stays in the volatile field.
        val localConstructor: Constructor<SiteMembershipRequest> = this.constructorRef ?:
        SiteMembershipRequest::class.java.getDeclaredConstructor(
            String::class.java, ZonedDateTime::class.java, Site::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
        return localConstructor.newInstance(
             id ?: throw Util.missingProperty("id", "id", reader),
             createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
             site ?: throw Util.missingProperty("site", "site", reader),
             /* message = */ message,
             /* mask0 = */ mask0,
             /* constructorMarker = */ null)
    }

    /**
     * Null is rejected rather than written; callers wanting null output wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: SiteMembershipRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("createdAt")
        zonedDateTimeAdapter.toJson(writer, value_.createdAt)
        writer.name("site")
        siteAdapter.toJson(writer, value_.site)
        // The name is always written; whether a null message appears depends on the writer's
        // serializeNulls setting.
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

}
