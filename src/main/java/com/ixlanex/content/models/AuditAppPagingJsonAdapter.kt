/*
 * Converts AuditAppPaging to and from a JSON object with one key, "list", and hands the nested
 * value to the AuditAppPagingList adapter obtained from Moshi. fromJson records in a bitmask
 * whether the key appeared. It then calls either the plain constructor or a reflective defaults
 * constructor, which it looks up once and reuses.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [AuditAppPaging].
 */
class AuditAppPagingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuditAppPaging>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list")

    private val nullableAuditAppPagingListAdapter: JsonAdapter<AuditAppPagingList?> =
            moshi.adapter(AuditAppPagingList::class.java, emptySet(), "list")

    @Volatile
    private var constructorRef: Constructor<AuditAppPaging>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("AuditAppPaging").append(')')
    }

    override fun fromJson(reader: JsonReader): AuditAppPaging {
        var list: AuditAppPagingList? = null
        // Each set bit marks a parameter not yet read, so starting at -1 (all bits set) treats
        // every parameter as absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // list
                    list = nullableAuditAppPagingListAdapter.fromJson(reader)
                    // Bit 0 is cleared even for a JSON null, so an explicit null still overrides
                    // the default; a repeated key just overwrites list.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe is -2: only bit 0 cleared, meaning "list" was present and no default is
        // needed.
        return if (mask0 == 0xfffffffe.toInt()) {
            AuditAppPaging(
                    list = list
            )
        } else {
            val localConstructor: Constructor<AuditAppPaging> = this.constructorRef ?:
                    AuditAppPaging::class.java.getDeclaredConstructor(AuditAppPagingList::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it }
            // When "list" was absent, mask0 stays -1 and its set bit 0 tells this constructor to
            // apply the parameter's default; the marker slot is passed null.
            localConstructor.newInstance(
                    list,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AuditAppPaging?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        // A null list goes to the nullable adapter, so whether the key is emitted depends on the
        // writer's serializeNulls setting.
        nullableAuditAppPagingListAdapter.toJson(writer, value_.list)

        writer.endObject()
    }
}
