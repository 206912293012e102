/*
 * Reads and writes GroupPagingList as a JSON object with optional pagination and entries keys,
 * each handled by a nullable adapter built once from the Moshi instance. fromJson records in a bit
 * mask which keys appeared. It builds the object directly when both did, and otherwise through a
 * cached reflective constructor that fills in defaults for the rest. Unknown keys are skipped.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GroupPagingListJsonAdapter(moshi: Moshi) : JsonAdapter<GroupPagingList>() {
        private val options: JsonReader.Options =
            JsonReader.Options.of("pagination", "entries")

        private val nullablePaginationAdapter: JsonAdapter<Pagination?> =
            moshi.adapter(Pagination::class.java, emptySet(), "pagination")

        /**
         * The parameterized List type makes entries decode as GroupEntry objects rather than as
         * untyped values.
         */
        private val nullableListOfGroupEntryAdapter: JsonAdapter<List<GroupEntry>?> =
            moshi.adapter(
                Types.newParameterizedType(
                    List::class.java,
                    GroupEntry::class.java
                ),
                emptySet(),
                "entries"
            )

        @Volatile
        private var constructorRef: Constructor<GroupPagingList>? = null

        override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("GroupPagingList").append(')')
        }

        override fun fromJson(reader: JsonReader): GroupPagingList {
            var pagination: Pagination? = null
            var entries: List<GroupEntry>? = null
            // Bit 0 stands for pagination and bit 1 for entries. Each starts set and is cleared
            // when its key is read, so both keys give -4, while only entries gives -3.
            var mask0 = -1
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    0 -> {
                        pagination = nullablePaginationAdapter.fromJson(reader)
                        mask0 = mask0 and 1.inv()
                    }
                    1 -> {
                        entries = nullableListOfGroupEntryAdapter.fromJson(reader)
                        mask0 = mask0 and 2.inv()
                    }
                    -1 -> {
                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()
            if (mask0 == -4) {
                return GroupPagingList(
                    pagination = pagination,
                    entries = entries
                )
            } else {
                // This branch runs when a key was missing. With mask -3, bit 0 stays set, so
                // pagination takes its default null while entries keeps the value that was read.
                // Concurrent calls may each look up the constructor before one is stored.
                val localConstructor: Constructor<GroupPagingList> = constructorRef ?: GroupPagingList::class.java.getDeclaredConstructor(
                    Pagination::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
                return localConstructor.newInstance(
                    pagination, entries, mask0, null
                )
            }
        }

        override fun toJson(writer: JsonWriter, value_: GroupPagingList?) {
            if (value_ == null) {
                throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values."
                )
            }
            writer.beginObject()
            writer.name("pagination")
            nullablePaginationAdapter.toJson(writer, value_.pagination)
            writer.name("entries")
            nullableListOfGroupEntryAdapter.toJson(writer, value_.entries)
            writer.endObject()
        }
    }
