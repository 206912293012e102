/*
 * Reads and writes GroupPaging as a JSON object with one optional list key, whose value is parsed
 * by a nullable GroupPagingList adapter. fromJson records in a bit mask whether list was seen. It
 * then calls either the plain constructor or a default-filling constructor found by reflection,
 * which is kept in a volatile field for later calls.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GroupPagingJsonAdapter(moshi: Moshi) : JsonAdapter<GroupPaging>() {
        private val options: JsonReader.Options = JsonReader.Options.of("list")

        private val nullableGroupPagingListAdapter: JsonAdapter<GroupPagingList?> =
            moshi.adapter(GroupPagingList::class.java, emptySet(), "list")

        @Volatile
        private var constructorRef: Constructor<GroupPaging>? = null

        override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("GroupPaging").append(')')
        }

        override fun fromJson(reader: JsonReader): GroupPaging {
            var list: GroupPagingList? = null
            // Every bit starts set, meaning "use the default". Reading list clears bit 0, which
            // turns -1 into -2, and an explicit JSON null still counts as supplied.
            var mask0 = -1
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    0 -> {
                        list = nullableGroupPagingListAdapter.fromJson(reader)
                        mask0 = mask0 and 1.inv()
                    }
                    -1 -> {
                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()
            if (mask0 == -2) {
                return GroupPaging(
                    list = list
                )
            } else {
                // When list was absent, the mask stays -1, so this constructor takes the mask and
                // a trailing marker argument and fills in the declared default null.
                val localConstructor: Constructor<GroupPaging> = constructorRef ?: GroupPaging::class.java.getDeclaredConstructor(
                    GroupPagingList::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
                return localConstructor.newInstance(
                    list, mask0, null
                )
            }
        }

        /**
         * The list key is always written, and a null list passes through the nullable adapter.
         */
        override fun toJson(writer: JsonWriter, value_: GroupPaging?) {
            if (value_ == null) {
                throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values."
                )
            }
            writer.beginObject()
            writer.name("list")
            nullableGroupPagingListAdapter.toJson(writer, value_.list)
            writer.endObject()
        }
    }
