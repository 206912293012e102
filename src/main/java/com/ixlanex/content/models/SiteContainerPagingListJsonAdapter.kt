/*
 * Converts between SiteContainerPagingList and a JSON object with required "pagination" and
 * "entries" members. Pagination is handled by Moshi's adapter for that type. Entries go through a
 * list adapter that applies the SiteContainerEntry adapter to each array element. fromJson fills
 * both locals as names arrive in any order, skips unknown members, and rejects nulls or absences.
 * toJson writes pagination first, then entries.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SiteContainerPagingListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SiteContainerPagingList>() {
    /**
     * Index 0 is "pagination" and index 1 is "entries", matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pagination", "entries")

    private val paginationAdapter: JsonAdapter<Pagination> =
        moshi.adapter(Pagination::class.java, emptySet(), "pagination")

    /**
     * The parameterized List<SiteContainerEntry> type makes Moshi return a collection adapter, so
     * each array element is parsed as a full SiteContainerEntry object.
     */
    private val listOfSiteContainerEntryAdapter:
            JsonAdapter<List<SiteContainerEntry>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SiteContainerEntry::class.java),
            emptySet(), "entries")

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("SiteContainerPagingList").append(')')
    }

    override fun fromJson(reader: JsonReader): SiteContainerPagingList {
        var pagination: Pagination? = null
        var entries: List<SiteContainerEntry>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> pagination = paginationAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("pagination", "pagination", reader)
                // An empty array is accepted and gives an empty list; only null or absence are
                // errors.
                1 -> entries = listOfSiteContainerEntryAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("entries", "entries", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are checked left to right, so when both members are missing the error names
        // "pagination".
        return SiteContainerPagingList(
            pagination = pagination ?: throw Util.missingProperty("pagination", "pagination",
                    reader),
            entries = entries ?: throw Util.missingProperty("entries", "entries", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SiteContainerPagingList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        // Output order is fixed: "pagination" first, then "entries".
        writer.beginObject()
        writer.name("pagination")
        paginationAdapter.toJson(writer, value_.pagination)
        writer.name("entries")
        listOfSiteContainerEntryAdapter.toJson(writer, value_.entries)
        writer.endObject()
    }
}
