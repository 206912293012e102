/*
 * Reads and writes AuditAppPagingList as a JSON object with "pagination" and "entries" keys, using
 * Moshi adapters for Pagination and List<AuditAppEntry>. fromJson records in a bitmask which keys
 * appeared. It builds the object directly when both keys were seen and otherwise through a cached
 * defaults constructor. toJson always writes both keys in that fixed order.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [AuditAppPagingList].
 */
class AuditAppPagingListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuditAppPagingList>() {
    /**
     * Positions here are what selectName returns: 0 for pagination, 1 for entries, and -1 for any
     * other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pagination", "entries")

    private val nullablePaginationAdapter: JsonAdapter<Pagination?> =
            moshi.adapter(Pagination::class.java, emptySet(), "pagination")

    /**
     * Types.newParameterizedType builds the full List<AuditAppEntry> type so Moshi resolves an
     * element-aware adapter rather than one for a raw List.
     */
    private val nullableListOfAuditAppEntryAdapter: JsonAdapter<List<AuditAppEntry>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            AuditAppEntry::class.java), emptySet(), "entries")

    @Volatile
    private var constructorRef: Constructor<AuditAppPagingList>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("AuditAppPagingList").append(')')
    }

    override fun fromJson(reader: JsonReader): AuditAppPagingList {
        var pagination: Pagination? = null
        var entries: List<AuditAppEntry>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // pagination
                    pagination = nullablePaginationAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // entries
                    entries = nullableListOfAuditAppEntryAdapter.fromJson(reader)
                    // -3 has only bit 1 clear, so this marks entries as supplied without touching
                    // the pagination bit.
                    mask0 = mask0 and -3
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 & -2 & -3 = -4, reached only when both keys were read. If only pagination appears,
        // mask0 stays -2 with bit 1 set, and the else branch lets entries take its default null.
        return if (mask0 == -4) {
            AuditAppPagingList(
                    pagination = pagination,
                    entries = entries
            )
        } else {
            // The reflective lookup happens on first use and is kept in the volatile field;
            // concurrent first calls may each look it up, and one result is stored.
            val localConstructor: Constructor<AuditAppPagingList> = this.constructorRef ?:
                    AuditAppPagingList::class.java.getDeclaredConstructor(Pagination::class.java,
                    List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            localConstructor.newInstance(
                    pagination,
                    entries,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AuditAppPagingList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pagination")
        nullablePaginationAdapter.toJson(writer, value_.pagination)

        writer.name("entries")
        nullableListOfAuditAppEntryAdapter.toJson(writer, value_.entries)

        writer.endObject()
    }
}
