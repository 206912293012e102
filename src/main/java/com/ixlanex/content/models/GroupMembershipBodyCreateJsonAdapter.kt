/*
 * Converts GroupMembershipBodyCreate to and from a JSON object with the keys id and memberType.
 * Each value goes through a String or enum adapter taken from the Moshi instance once, when the
 * adapter is built. Reading keeps both fields in locals and builds the object only at the closing
 * brace, so key order does not matter.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GroupMembershipBodyCreateJsonAdapter(moshi: Moshi) : JsonAdapter<GroupMembershipBodyCreate>() {
        /**
         * Index 0 is id and index 1 is memberType, matching the when branches in fromJson.
         */
        private val options: JsonReader.Options = JsonReader.Options.of("id", "memberType")

        private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "id")
        private val memberTypeEnumAdapter: JsonAdapter<GroupMembershipBodyCreate.MemberTypeEnum> =
            moshi.adapter(GroupMembershipBodyCreate.MemberTypeEnum::class.java, emptySet(), "memberType")

        /**
         * The capacity 47 is the exact text length: 21 characters of prefix, 25 of class name and
         * 1 closing parenthesis.
         */
        override fun toString(): String = buildString(47) {
            append("GeneratedJsonAdapter(").append("GroupMembershipBodyCreate").append(')')
        }

        override fun fromJson(reader: JsonReader): GroupMembershipBodyCreate {
            var id: String? = null
            var memberType: GroupMembershipBodyCreate.MemberTypeEnum? = null
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    // A JSON null fails at once instead of counting as absent, and a repeated key
                    // replaces the earlier value.
                    0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                    1 -> memberType = memberTypeEnumAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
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
            // A key that never appeared leaves its local null, which is reported as a missing
            // property.
            return GroupMembershipBodyCreate(
                id ?: throw Util.missingProperty("id", "id", reader),
                memberType ?: throw Util.missingProperty("memberType", "memberType", reader)
            )
        }

        override fun toJson(writer: JsonWriter, value_: GroupMembershipBodyCreate?) {
            if (value_ == null) {
                throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values."
                )
            }
            writer.beginObject()
            writer.name("id")
            stringAdapter.toJson(writer, value_.id)
            writer.name("memberType")
            memberTypeEnumAdapter.toJson(writer, value_.memberType)
            writer.endObject()
        }
    }
