/*
 * Maps JSON objects to Site and back. id, guid, title and visibility are required and must not be
 * null. description, preset and role may be absent, and fromJson records which of them it read in
 * a bit mask. When all three were read, Site's primary constructor is called directly. Otherwise a
 * reflected constructor that takes the mask lets Site supply its own defaults for the missing
 * ones.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SiteJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Site>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "guid", "title", "visibility", "description", "preset", "role")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "id")
    private val visibilityEnumAdapter: JsonAdapter<Site.VisibilityEnum> =
        moshi.adapter<Site.VisibilityEnum>(Site.VisibilityEnum::class.java, emptySet(), "visibility")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "description")
    private val nullableRoleEnumAdapter: JsonAdapter<Site.RoleEnum?> =
        moshi.adapter<Site.RoleEnum?>(Site.RoleEnum::class.java, emptySet(), "role")

    @Volatile
    private var constructorRef: Constructor<Site>? = null

    override fun fromJson(reader: JsonReader): Site {
        var id: String? = null
        var guid: String? = null
        var title: String? = null
        var visibility: Site.VisibilityEnum? = null
        var description: String? = null
        var preset: String? = null
        var role: Site.RoleEnum? = null
        // Starts with all bits set, and a set bit asks for a parameter's default. Bits 4, 5 and 6
        // stand for description, preset and role, the fifth to seventh constructor parameters, and
        // are cleared when those keys are read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("id", "id", reader)
                1 -> guid = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("guid", "guid", reader)
                2 -> title = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("title", "title", reader)
                3 -> visibility = visibilityEnumAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("visibility", "visibility", reader)
                4 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    // Clears bit 4 (0x10). The key counts as present even when its value is JSON
                    // null, so an explicit null overrides any default.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    preset = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    role = nullableRoleEnumAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 4, 5 and 6 cleared is 0xffffff8f, so equality means all three optional keys
        // were read. If only description was read, mask0 is 0xffffffef, and the reflective path
        // runs with bits 5 and 6 still set.
        if (mask0 == 0xffffff8f.toInt()) {
            return Site(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                guid = guid ?: throw Util.missingProperty("guid", "guid", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                visibility = visibility ?: throw Util.missingProperty("visibility", "visibility",
                        reader),
                description = description,
                preset = preset,
                role = role
            )
        } else {
            val localConstructorRef = this.constructorRef
            val constructorRef: Constructor<Site>
            if (localConstructorRef == null) {
                // The signature matches Kotlin's constructor for default arguments: the seven
                // properties, an Int mask, and a marker type that keeps it distinct from the
                // primary constructor.
                constructorRef = Site::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, Site.VisibilityEnum::class.java,
                        String::class.java, String::class.java, Site.RoleEnum::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructorRef
            } else {
                constructorRef = localConstructorRef
            }
            // Required values are still checked here. The last argument is null because the marker
            // parameter carries no data.
            return constructorRef.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                guid ?: throw Util.missingProperty("guid", "guid", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                visibility ?: throw Util.missingProperty("visibility", "visibility", reader),
                description,
                preset,
                role,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Site?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("guid")
        stringAdapter.toJson(writer, value_.guid)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("visibility")
        visibilityEnumAdapter.toJson(writer, value_.visibility)
        writer.name("description")
        // When the writer's serializeNulls is off, which is its default, a null value drops this
        // key entirely. A later fromJson then treats the key as absent and uses Site's default.
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("preset")
        nullableStringAdapter.toJson(writer, value_.preset)
        writer.name("role")
        nullableRoleEnumAdapter.toJson(writer, value_.role)
        writer.endObject()
    }

    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Site").append(')')
    }
}
