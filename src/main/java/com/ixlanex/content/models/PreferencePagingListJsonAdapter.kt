/*
 * Converts PreferencePagingList to and from a JSON object with two required members, pagination
 * and entries. Each member's value is handled by a nested adapter that is taken from the Moshi
 * instance at construction. fromJson gathers the members into local nullables in any order and
 * builds the object only after the closing brace. toJson writes both members, always in the same
 * order.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for PreferencePagingList, in the form of Moshi's generated adapters.
 */
class PreferencePagingListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PreferencePagingList>() {

    /**
     * JSON property names read by this adapter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "pagination",
        "entries")

    /**
     * pagination adapter object.
     */
    private val paginationAdapter: JsonAdapter<Pagination> = moshi.adapter(
        Pagination::class.java,
        emptySet(),
        "pagination")

    /**
     * listOfPreferenceEntryAdapter adapter object.
     */
    private val listOfPreferenceEntryAdapter: JsonAdapter<List<PreferenceEntry>> =
        moshi.adapter(Types.newParameterizedType(
            List::class.java,
            PreferenceEntry::class.java),
            emptySet(),
            "entries")

   /**
     * String formatter.
     */
    override fun toString(): String {
        // The capacity 42 equals the length of the finished text: 21 characters for the prefix, 20
        // for the class name and 1 for the closing parenthesis.
        return StringBuilder(42).append("GeneratedJsonAdapter(").append("PreferencePagingList").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): PreferencePagingList {
        var pagination: Pagination? = null
        var entries: List<PreferenceEntry>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the name in options (0 for pagination, 1 for
            // entries) or -1 for any other name; a repeated name overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here, which is a different case from an absent
                    // member; absence is only detected after endObject.
                    pagination = paginationAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("pagination", "pagination", reader)
                }
                1 -> entries = listOfPreferenceEntryAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("entries", "entries", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both members are required, so a member that never appeared throws here and the error
        // names it.
        return PreferencePagingList(
            pagination
                    ?: throw Util.missingProperty("pagination", "pagination", reader),
            entries
                    ?: throw Util.missingProperty("entries", "entries", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PreferencePagingList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pagination")
        paginationAdapter.toJson(writer, value_.pagination)
        writer.name("entries")
        listOfPreferenceEntryAdapter.toJson(writer, value_.entries)
        writer.endObject()
    }
}
