/*
 * Converts between a JSON comment object and a Comment, with all ten keys required and explicit
 * nulls rejected. fromJson stores each value in a nullable local as its key appears, in any order,
 * and builds the Comment only after the whole object is read. toJson writes the same ten keys in a
 * fixed order. All strings, people, timestamps and booleans go through one Moshi adapter per type,
 * shared by every field of that type.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.ZonedDateTime

class CommentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Comment>() {

    /**
     * selectName returns a matched name's position in this list, so this order must stay in step
     * with the numbered branches in fromJson. Inserting a name shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id",
            "title",
            "content",
            "createdBy",
            "createdAt",
            "edited",
            "modifiedBy",
            "modifiedAt",
            "canEdit",
            "canDelete"
    )

    /**
     * Used for id, title and content alike; the field name passed is simply the first field of
     * that type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "id")

    private val personAdapter: JsonAdapter<Person> = moshi.adapter<Person>(Person::class.java, emptySet(), "createdBy")

    /**
     * Moshi has no built-in ZonedDateTime adapter, so building this class needs a Moshi instance
     * that has one registered.
     */
    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> =
            moshi.adapter<ZonedDateTime>(ZonedDateTime::class.java, emptySet(), "createdAt")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "edited")

    /**
     * The capacity of 29 is 21 for "GeneratedJsonAdapter(", plus 7 for "Comment" and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Comment").append(')')
    }

    override fun fromJson(reader: JsonReader): Comment {
        var id: String? = null
        var title: String? = null
        var content: String? = null
        var createdBy: Person? = null
        var createdAt: ZonedDateTime? = null
        var edited: Boolean? = null
        var modifiedBy: Person? = null
        var modifiedAt: ZonedDateTime? = null
        var canEdit: Boolean? = null
        var canDelete: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each branch reads its value right away. A repeated key overwrites the earlier
                // value, and a JSON null throws at once rather than waiting for the completeness
                // check below.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
                3 -> createdBy = personAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdBy", "createdBy", reader)
                4 -> createdAt = zonedDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt", "createdAt", reader)
                5 -> edited = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("edited", "edited", reader)
                6 -> modifiedBy = personAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modifiedBy", "modifiedBy", reader)
                7 -> modifiedAt = zonedDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modifiedAt", "modifiedAt", reader)
                8 -> canEdit = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("canEdit", "canEdit", reader)
                9 -> canDelete = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("canDelete", "canDelete", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every property is required. A key that never appeared leaves its local null and fails
        // here with missingProperty, and the checks run in the listed order, so the first absent
        // key in this list is the one reported.
        return Comment(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                content = content ?: throw Util.missingProperty("content", "content", reader),
                createdBy = createdBy ?: throw Util.missingProperty("createdBy", "createdBy", reader),
                createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
                edited = edited ?: throw Util.missingProperty("edited", "edited", reader),
                modifiedBy = modifiedBy ?: throw Util.missingProperty("modifiedBy", "modifiedBy", reader),
                modifiedAt = modifiedAt ?: throw Util.missingProperty("modifiedAt", "modifiedAt", reader),
                canEdit = canEdit ?: throw Util.missingProperty("canEdit", "canEdit", reader),
                canDelete = canDelete ?: throw Util.missingProperty("canDelete", "canDelete", reader)
        )
    }

    /**
     * Mirrors fromJson: every key is written on each call, in the same order as the options list.
     * Nested Person and ZonedDateTime values are delegated to the shared adapters.
     */
    override fun toJson(writer: JsonWriter, value_: Comment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("createdBy")
        personAdapter.toJson(writer, value_.createdBy)
        writer.name("createdAt")
        zonedDateTimeAdapter.toJson(writer, value_.createdAt)
        writer.name("edited")
        booleanAdapter.toJson(writer, value_.edited)
        writer.name("modifiedBy")
        personAdapter.toJson(writer, value_.modifiedBy)
        writer.name("modifiedAt")
        zonedDateTimeAdapter.toJson(writer, value_.modifiedAt)
        writer.name("canEdit")
        booleanAdapter.toJson(writer, value_.canEdit)
        writer.name("canDelete")
        booleanAdapter.toJson(writer, value_.canDelete)
        writer.endObject()
    }
}
