/*
 * Reads and writes SiteMembershipRequestPaging as a JSON object whose one required key "list" is
 * handed to Moshi's adapter for SiteMembershipRequestPagingList. Unknown keys are skipped, and the
 * object is built only after endObject.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SiteMembershipRequestPagingJsonAdapter(moshi: Moshi) : JsonAdapter<SiteMembershipRequestPaging>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list")
    private val siteMembershipRequestPagingListAdapter: JsonAdapter<SiteMembershipRequestPagingList> =
        moshi.adapter(SiteMembershipRequestPagingList::class.java, emptySet(), "list")

    /**
     * 49 is the length of the result: 21 + 27 + 1 characters.
     */
    override fun toString(): String = buildString(49) { append("GeneratedJsonAdapter(")
        .append("SiteMembershipRequestPaging").append(')') }

    override fun fromJson(reader: JsonReader): SiteMembershipRequestPaging {
        var list: SiteMembershipRequestPagingList? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null fails at once; a missing key fails below through
                    // missingProperty once the whole object is read.
                    list = siteMembershipRequestPagingListAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "list", "list", reader)
                }
            }
        }
        reader.endObject()
        return SiteMembershipRequestPaging(
                list = list ?: throw Util.missingProperty("list", "list", reader)
        )
    }

    /**
     * Null values throw here; wrap with nullSafe() to allow them.
     */
    override fun toJson(writer: JsonWriter, value_: SiteMembershipRequestPaging?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        siteMembershipRequestPagingListAdapter.toJson(writer, value_.list)
        writer.endObject()
    }
}
