/*
 * Converts FavoriteTargetNode objects to and from JSON objects with Moshi. Each property's value
 * is handed to an adapter that is fetched from the Moshi instance once, at construction. Reading
 * matches each key against a fixed name table and stores values in locals. It rejects null or
 * absent values for the first eight properties and records in a bit mask which of the remaining
 * eleven were present. When all eleven appeared, the public constructor is called; otherwise a
 * reflectively found constructor receives the mask so absent ones take the class's defaults.
 * Writing emits all nineteen properties in the table's order.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.ZonedDateTime

/**
 * The Moshi instance is only read here, to resolve the delegate adapters held in the fields below,
 * so no adapter lookup happens per call.
 */
class FavoriteTargetNodeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FavoriteTargetNode>() {
    /**
     * Each name's position is the index selectName returns in fromJson and that the when branches
     * match on, so reordering or inserting a name without renumbering those branches would route
     * values into the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "name",
            "isFolder",
            "isFile",
            "modifiedAt",
            "modifiedByUser",
            "createdAt",
            "createdByUser",
            "nodeType",
            "isLocked",
            "parentId",
            "isLink",
            "isFavorite",
            "content",
            "aspectNames",
            "properties",
            "allowableOperations",
            "path",
            "permissions")

    /**
     * Shared by id and name, both of which must be non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")

    /**
     * Requested with the primitive boolean type for the required isFolder and isFile flags,
     * whereas the optional flags below use the boxed type.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "isFolder")

    /**
     * One adapter serves both modifiedAt and createdAt, and the Moshi instance must be able to
     * supply it or constructing this adapter fails.
     */
    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> =
            moshi.adapter(ZonedDateTime::class.java, emptySet(), "modifiedAt")

    private val userInfoAdapter: JsonAdapter<UserInfo> = moshi.adapter(UserInfo::class.java,
            emptySet(), "modifiedByUser")

    /**
     * Serves both nodeType and parentId, whose absence or explicit null is accepted.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "nodeType")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isLocked")

    private val nullableContentInfoAdapter: JsonAdapter<ContentInfo?> =
            moshi.adapter(ContentInfo::class.java, emptySet(), "content")

    /**
     * Shared by aspectNames and allowableOperations.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "aspectNames")

    /**
     * Values are requested as Any, so their runtime types come from Moshi's handling of untyped
     * JSON.
     */
    private val nullableMapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>?> =
            moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
            emptySet(), "properties")

    private val nullablePathInfoAdapter: JsonAdapter<PathInfo?> = moshi.adapter(PathInfo::class.java,
            emptySet(), "path")

    private val nullablePermissionsInfoAdapter: JsonAdapter<PermissionsInfo?> =
            moshi.adapter(PermissionsInfo::class.java, emptySet(), "permissions")

    /**
     * Holds the defaults constructor after its first reflective lookup; volatile makes a value
     * stored by one thread visible to others, and concurrent first calls may each look it up and
     * store an equivalent result.
     */
    @Volatile
    private var constructorRef: Constructor<FavoriteTargetNode>? = null

    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("FavoriteTargetNode").append(')')
        }
    /**
     * Required properties fail in two ways: an explicit JSON null throws unexpectedNull while
     * reading, and a key that never appears throws missingProperty only after the whole object is
     * consumed. A key repeated in one object keeps its last value, since each branch simply
     * overwrites its local.
     */
    override fun fromJson(reader: JsonReader): FavoriteTargetNode {
        var id: String? = null
        var name: String? = null
        var isFolder: Boolean? = null
        var isFile: Boolean? = null
        var modifiedAt: ZonedDateTime? = null
        var modifiedByUser: UserInfo? = null
        var createdAt: ZonedDateTime? = null
        var createdByUser: UserInfo? = null
        var nodeType: String? = null
        var isLocked: Boolean? = null
        var parentId: String? = null
        var isLink: Boolean? = null
        var isFavorite: Boolean? = null
        var content: ContentInfo? = null
        var aspectNames: List<String>? = null
        var properties: Map<String, Any?>? = null
        var allowableOperations: List<String>? = null
        var path: PathInfo? = null
        var permissions: PermissionsInfo? = null
        // Starts with all 32 bits set; bits 8 through 18 each stand for one optional property in
        // name-table order, and a bit is cleared once its key is read, even when the value read is
        // null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A name absent from the table yields -1, so unknown keys are skipped rather than
            // causing a failure.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consumes the entire value, including any nested object or array.
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                            "name", reader)
                }
                // An explicit null for a required flag is rejected here even though the adapter
                // was requested with the primitive type.
                2 -> {
                    isFolder = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFolder",
                            "isFolder", reader)
                }
                3 -> {
                    isFile = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFile",
                            "isFile", reader)
                }
                4 -> {
                    modifiedAt = zonedDateTimeAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("modifiedAt", "modifiedAt", reader)
                }
                5 -> {
                    modifiedByUser = userInfoAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("modifiedByUser", "modifiedByUser", reader)
                }
                6 -> {
                    createdAt = zonedDateTimeAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("createdAt", "createdAt", reader)
                }
                7 -> {
                    createdByUser = userInfoAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("createdByUser", "createdByUser", reader)
                }
                8 -> {
                    nodeType = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 8 records that nodeType was present, so an explicit JSON null
                    // here replaces the default instead of letting it apply.
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    isLocked = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    parentId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    isLink = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    isFavorite = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    content = nullableContentInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    aspectNames = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    properties = nullableMapOfStringNullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    allowableOperations = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    path = nullablePathInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    permissions = nullablePermissionsInfoAdapter.fromJson(reader)
                    // Bit 18 is the last optional bit; bits 8 to 18 together form 0x0007ff00, the
                    // part the completeness test expects to be cleared.
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
            }
        }
        // Required-property checks run only after this, once every key has had its chance to
        // appear, because JSON keys may come in any order.
        reader.endObject()
        // Compares against the mask with exactly bits 8 to 18 cleared, meaning every optional key
        // appeared. Example: a body whose only optional keys are nodeType and path leaves mask0 at
        // 0xfffdfeff, which differs, so control falls through to the defaults constructor.
        if (mask0 == 0xfff800ff.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return FavoriteTargetNode(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                isFolder = isFolder ?: throw Util.missingProperty("isFolder", "isFolder", reader),
                isFile = isFile ?: throw Util.missingProperty("isFile", "isFile", reader),
                modifiedAt = modifiedAt ?: throw Util.missingProperty("modifiedAt", "modifiedAt",
                        reader),
                modifiedByUser = modifiedByUser ?: throw Util.missingProperty("modifiedByUser",
                        "modifiedByUser", reader),
                createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt",
                        reader),
                createdByUser = createdByUser ?: throw Util.missingProperty("createdByUser",
                        "createdByUser", reader),
                nodeType = nodeType,
                isLocked = isLocked,
                parentId = parentId,
                isLink = isLink,
                isFavorite = isFavorite,
                content = content,
                aspectNames = aspectNames,
                properties = properties,
                allowableOperations = allowableOperations,
                path = path,
                permissions = permissions
            )
        }
        // Some defaulted parameters are missing, use the synthetic defaults constructor
        val localConstructor: Constructor<FavoriteTargetNode> = this.constructorRef ?:
                FavoriteTargetNode::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                ZonedDateTime::class.java, UserInfo::class.java, ZonedDateTime::class.java,
                UserInfo::class.java, String::class.java, Boolean::class.javaObjectType,
                String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                ContentInfo::class.java, List::class.java, Map::class.java, List::class.java,
                PathInfo::class.java, PermissionsInfo::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Arguments go in declaration order, then mask0, where a set bit tells the constructor to
        // use that parameter's default, then a null marker. Required values are still checked
        // first, so a missing one throws missingProperty before the constructor runs. The lookup
        // above must list parameter types matching the class exactly or it throws
        // NoSuchMethodException. Any exception thrown by the constructor arrives wrapped in
        // InvocationTargetException rather than directly.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            isFolder ?: throw Util.missingProperty("isFolder", "isFolder", reader),
            isFile ?: throw Util.missingProperty("isFile", "isFile", reader),
            modifiedAt ?: throw Util.missingProperty("modifiedAt", "modifiedAt", reader),
            modifiedByUser ?: throw Util.missingProperty("modifiedByUser", "modifiedByUser",
                    reader),
            createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
            createdByUser ?: throw Util.missingProperty("createdByUser", "createdByUser", reader),
            nodeType,
            isLocked,
            parentId,
            isLink,
            isFavorite,
            content,
            aspectNames,
            properties,
            allowableOperations,
            path,
            permissions,
            mask0,
            null
        )
    }

    /**
     * Writes every property, passing nulls for absent optional values to their adapters; whether a
     * null name and value pair appears in output is governed by the writer's serializeNulls
     * setting.
     */
    override fun toJson(writer: JsonWriter, value_: FavoriteTargetNode?) {
        // A null top-level value throws here instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("isFolder")
        booleanAdapter.toJson(writer, value_.isFolder)
        writer.name("isFile")
        booleanAdapter.toJson(writer, value_.isFile)
        writer.name("modifiedAt")
        zonedDateTimeAdapter.toJson(writer, value_.modifiedAt)
        writer.name("modifiedByUser")
        userInfoAdapter.toJson(writer, value_.modifiedByUser)
        writer.name("createdAt")
        zonedDateTimeAdapter.toJson(writer, value_.createdAt)
        writer.name("createdByUser")
        userInfoAdapter.toJson(writer, value_.createdByUser)
        writer.name("nodeType")
        nullableStringAdapter.toJson(writer, value_.nodeType)
        writer.name("isLocked")
        nullableBooleanAdapter.toJson(writer, value_.isLocked)
        writer.name("parentId")
        nullableStringAdapter.toJson(writer, value_.parentId)
        writer.name("isLink")
        nullableBooleanAdapter.toJson(writer, value_.isLink)
        writer.name("isFavorite")
        nullableBooleanAdapter.toJson(writer, value_.isFavorite)
        writer.name("content")
        nullableContentInfoAdapter.toJson(writer, value_.content)
        writer.name("aspectNames")
        nullableListOfStringAdapter.toJson(writer, value_.aspectNames)
        writer.name("properties")
        nullableMapOfStringNullableAnyAdapter.toJson(writer, value_.properties)
        writer.name("allowableOperations")
        nullableListOfStringAdapter.toJson(writer, value_.allowableOperations)
        writer.name("path")
        nullablePathInfoAdapter.toJson(writer, value_.path)
        writer.name("permissions")
        nullablePermissionsInfoAdapter.toJson(writer, value_.permissions)
        writer.endObject()
    }
}
