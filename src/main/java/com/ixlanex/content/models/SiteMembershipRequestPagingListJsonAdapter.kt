/*
 * Maps SiteMembershipRequestPagingList to and from a JSON object with the required keys
 * "pagination" and "entries". Pagination goes through Moshi's Pagination adapter, and entries
 * through a list adapter that reads a JSON array element by element with the
 * SiteMembershipRequestEntry adapter. fromJson gathers both values, skips unknown keys and throws
 * if either is null or missing; toJson writes them in that same order.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SiteMembershipRequestPagingListJsonAdapter(moshi: Moshi) :
    JsonAdapter<SiteMembershipRequestPagingList>() {
    /**
     * Index 0 is pagination and 1 is entries, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "pagination",
        "entries")
    private val paginationAdapter: JsonAdapter<Pagination> =
        moshi.adapter(Pagination::class.java, emptySet(), "pagination")
    /**
     * Asked for as a parameterized MutableList type so Moshi supplies its collection adapter; an
     * empty JSON array gives an empty list, not a failure.
     */
    private val listOfSiteMembershipRequestEntryAdapter: JsonAdapter<List<SiteMembershipRequestEntry>> =
        moshi.adapter(Types.newParameterizedType(
            MutableList::class.java, SiteMembershipRequestEntry::class.java), emptySet(),
            "entries")

    /**
     * 53 is the length of "GeneratedJsonAdapter(SiteMembershipRequestPagingList)": 21 + 31 + 1.
     */
    override fun toString(): String { return buildString(53) {
        append("GeneratedJsonAdapter(").append("SiteMembershipRequestPagingList").append(')') } }

    override fun fromJson(reader: JsonReader): SiteMembershipRequestPagingList {
        var pagination: Pagination? = null
        var entries: List<SiteMembershipRequestEntry>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    pagination = paginationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "pagination", "pagination", reader)
                }
                1 -> {
                    // A later duplicate "entries" key replaces the earlier list.
                    entries = listOfSiteMembershipRequestEntryAdapter.fromJson(reader) ?:
                              throw Util.unexpectedNull("entries", "entries", reader)
                }
            }
        }
        reader.endObject()
        // The checks run in argument order, so when both keys are missing the error names
        // pagination.
        return SiteMembershipRequestPagingList(
                pagination = pagination ?: throw Util.missingProperty("pagination", "pagination", reader),
                entries = entries ?: throw Util.missingProperty("entries", "entries", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SiteMembershipRequestPagingList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        writer.name("pagination")
        paginationAdapter.toJson(writer, value_.pagination)
        writer.name("entries")
        listOfSiteMembershipRequestEntryAdapter.toJson(writer, value_.entries)
        writer.endObject()
    }
}
