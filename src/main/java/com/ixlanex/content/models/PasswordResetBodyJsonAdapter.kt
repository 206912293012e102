/*
 * Converts PasswordResetBody to and from a JSON object with three required string keys: password,
 * id and key. fromJson reads the keys in any order into local nullable variables and skips unknown
 * keys. It builds the body only after endObject, once all three values have been checked. toJson
 * writes the three keys in a fixed order. Both directions share one String adapter, and the
 * options table whose indices must agree with the when branches.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PasswordResetBodyJsonAdapter(moshi: Moshi) : JsonAdapter<PasswordResetBody>() {
        /**
         * Option indices must match the when branches in fromJson: 0 is password, 1 is id, 2 is
         * key.
         */
        private val options: JsonReader.Options =
            JsonReader.Options.of("password", "id", "key")

        /**
         * One String adapter serves all three required fields; the name passed only labels error
         * messages.
         */
        private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "password")

        override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("PasswordResetBody").append(')')
        }

        /**
         * A key given as JSON null throws unexpectedNull straight away, while a key that never
         * appears throws missingProperty after endObject. If a key repeats, the last value wins.
         * For example, {"id":"a","key":"b"} reads cleanly to endObject and then fails because
         * password is missing.
         */
        override fun fromJson(reader: JsonReader): PasswordResetBody {
            var password: String? = null
            var id: String? = null
            var key: String? = null
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    0 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "password",
                        "password",
                        reader
                    )
                    1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                    2 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "key",
                        "key",
                        reader
                    )
                    -1 -> {
                        // For an unknown key, selectName returns -1 without consuming the name, so
                        // both the name and its value must be skipped to keep the reader on the
                        // next key.
                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()
            return PasswordResetBody(
                password ?: throw Util.missingProperty("password", "password", reader),
                id ?: throw Util.missingProperty("id", "id", reader),
                key ?: throw Util.missingProperty("key", "key", reader)
            )
        }

        /**
         * A null body is rejected rather than written as JSON null. Because all three fields are
         * non-null, every call writes password, id and key in that order.
         */
        override fun toJson(writer: JsonWriter, value_: PasswordResetBody?) {
            if (value_ == null) {
                throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values."
                )
            }
            writer.beginObject()
            writer.name("password")
            stringAdapter.toJson(writer, value_.password)
            writer.name("id")
            stringAdapter.toJson(writer, value_.id)
            writer.name("key")
            stringAdapter.toJson(writer, value_.key)
            writer.endObject()
        }
    }
