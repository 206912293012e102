/*
 * Converts a RenditionPagingList to and from a JSON object with the keys pagination and entries.
 * Each value is handed to a delegate adapter that is taken from the Moshi instance when the
 * adapter is built. fromJson records in a bit mask which keys appeared. It then uses the mask to
 * choose between the regular constructor and Kotlin's synthetic defaults constructor, which it
 * finds by reflection once and caches.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RenditionPagingListJsonAdapter(moshi: Moshi) : JsonAdapter<RenditionPagingList>() {
    /**
     * The index order here sets the when branches in fromJson: pagination is 0 and entries is 1.
     */
    private val options = JsonReader.Options.of("pagination", "entries")

    private val nullablePaginationAdapter = moshi.adapter<Pagination?>(Pagination::class.java, emptySet(), "pagination")
    private val nullableListOfRenditionEntryAdapter = moshi.adapter<List<RenditionEntry>?>(Types.newParameterizedType(List::class.java, RenditionEntry::class.java), emptySet(), "entries")

    /**
     * Set by the first parse that needs the defaults constructor; volatile makes the cached value
     * visible to other threads, and two threads racing both find the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<RenditionPagingList>? = null
    override fun toString(): String = "GeneratedJsonAdapter(${"RenditionPagingList"})"

    override fun fromJson(reader: JsonReader): RenditionPagingList {
        var pagination: Pagination? = null
        var entries: List<RenditionEntry>? = null
        // A set bit means the key was not seen and the parameter takes its default; -1 starts with
        // every parameter defaulted.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // pagination
                    pagination = nullablePaginationAdapter.fromJson(reader)
                    // A present key clears its bit whatever its value holds, so the parsed value
                    // is passed instead of the default; a duplicate key just overwrites the
                    // earlier value.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // entries
                    entries = nullableListOfRenditionEntryAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values instead of being
                    // rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, meaning both keys were read and no defaults are
        // needed.
        return if (mask0 == -4) {
            RenditionPagingList(
                pagination = pagination,
                entries = entries,
                
            )
        } else {
            // Example: if only entries is present, mask0 = -1 and 2.inv() = -3, so bit 0 stays set
            // and pagination gets its declared default; the trailing null fills the marker
            // parameter.
            val localConstructor = constructorRef ?: RenditionPagingList::class.java.getDeclaredConstructor(Pagination::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).
                    also { constructorRef = it }
            localConstructor.newInstance(
                pagination,
                entries,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RenditionPagingList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both keys are always named, even when the property is null, and the delegate adapter
        // decides how the value is emitted.
        writer.name("pagination")
        nullablePaginationAdapter.toJson(writer, value_.pagination)
        writer.name("entries")
        nullableListOfRenditionEntryAdapter.toJson(writer, value_.entries)
        writer.endObject()
    }
}
