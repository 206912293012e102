/*
 * Converts GroupMember to and from a JSON object with three required keys: id, displayName and
 * memberType. fromJson collects each value into a local as its key appears, in any order. Only
 * after endObject does it check that none is missing and call the constructor. The two strings
 * share one String adapter, and memberType goes through the adapter Moshi returns for
 * GroupMember.MemberTypeEnum. toJson writes the three keys in a fixed order.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GroupMemberJsonAdapter(moshi: Moshi) : JsonAdapter<GroupMember>() {
        /**
         * Option indices must match the when branches in fromJson: 0 is id, 1 is displayName, 2
         * is memberType.
         */
        private val options: JsonReader.Options =
            JsonReader.Options.of("id", "displayName", "memberType")

        /**
         * Shared by id and displayName; any null it returns is turned into an unexpectedNull
         * failure in fromJson.
         */
        private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "id")
        private val memberTypeEnumAdapter: JsonAdapter<GroupMember.MemberTypeEnum> =
            moshi.adapter(GroupMember.MemberTypeEnum::class.java, emptySet(), "memberType")

        /**
         * The capacity 33 is the result's length: 21 + 11 ("GroupMember") + 1.
         */
        override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("GroupMember").append(')')
        }

        override fun fromJson(reader: JsonReader): GroupMember {
            var id: String? = null
            var displayName: String? = null
            var memberType: GroupMember.MemberTypeEnum? = null
            // beginObject fails unless the next token is an object, so a bare string or array is
            // rejected before any key is read.
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    // A repeated key overwrites the earlier value, so the last occurrence wins.
                    0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                    1 -> displayName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "displayName",
                        "displayName",
                        reader
                    )
                    // An unknown memberType string makes the enum adapter throw.
                    2 -> memberType = memberTypeEnumAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "memberType",
                        "memberType",
                        reader
                    )
                    -1 -> {
                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()
            // All three properties are required and have no defaults, so the plain constructor is
            // called once the whole object is read.
            return GroupMember(
                id ?: throw Util.missingProperty("id", "id", reader),
                displayName ?: throw Util.missingProperty("displayName", "displayName", reader),
                memberType ?: throw Util.missingProperty("memberType", "memberType", reader)
            )
        }

        override fun toJson(writer: JsonWriter, value_: GroupMember?) {
            if (value_ == null) {
                throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values."
                )
            }
            // Keys are written in the same order as options, though fromJson accepts them in any
            // order.
            writer.beginObject()
            writer.name("id")
            stringAdapter.toJson(writer, value_.id)
            writer.name("displayName")
            stringAdapter.toJson(writer, value_.displayName)
            writer.name("memberType")
            memberTypeEnumAdapter.toJson(writer, value_.memberType)
            writer.endObject()
        }
    }
