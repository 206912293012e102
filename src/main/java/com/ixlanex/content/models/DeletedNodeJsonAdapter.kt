/*
 * Converts DeletedNode objects to and from JSON with Moshi, handing each property to a per-type
 * adapter that is looked up once when this adapter is built. Reading matches keys against a fixed
 * name table, holds each value in a local variable, and records in a bitmask which of the eleven
 * optional properties appeared. When all of them appeared, the primary constructor is called
 * directly. Otherwise a cached reflective constructor receives the mask, so absent properties take
 * their Kotlin defaults. Writing emits all twenty-two keys in the same order as the name table.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.ZonedDateTime

/**
 * Between calls, instances keep only the adapter fields and the cached constructor.
 */
class DeletedNodeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeletedNode>() {
    /**
     * The position of each name is the index selectName returns, so the when branches in fromJson
     * and the bit each optional branch clears both depend on this order. Inserting a name would
     * shift every later branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "name",
            "nodeType",
            "isFolder",
            "isFile",
            "modifiedAt",
            "modifiedByUser",
            "createdAt",
            "createdByUser",
            "archivedByUser",
            "archivedAt",
            "isLocked",
            "parentId",
            "isLink",
            "isFavorite",
            "content",
            "aspectNames",
            "properties",
            "allowableOperations",
            "path",
            "permissions",
            "definition",
        )

    /**
     * One String adapter serves id, name and nodeType. The last argument only labels the lookup in
     * Moshi's error messages and does not bind the adapter to the id key.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Boolean::class.java is the primitive boolean type, used for the required isFolder and
     * isFile. The boxed type is requested separately below for the nullable flags.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isFolder")

    /**
     * Shared by modifiedAt, createdAt and archivedAt. Moshi has no built-in ZonedDateTime adapter,
     * so the Moshi passed in must have one registered, or this lookup fails while the adapter is
     * being built.
     */
    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> =
        moshi.adapter(ZonedDateTime::class.java, emptySet(), "modifiedAt")

    /**
     * Shared by modifiedByUser, createdByUser and archivedByUser, which are all required.
     */
    private val userInfoAdapter: JsonAdapter<UserInfo> =
        moshi.adapter(UserInfo::class.java, emptySet(), "modifiedByUser")

    /**
     * javaObjectType asks for the boxed java.lang.Boolean. That matches the nullable isLocked,
     * isLink and isFavorite values and the boxed slots in the reflective constructor signature.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isLocked")

    /**
     * This is the same Java type as stringAdapter; only the Kotlin declared type differs, so the
     * branch using it accepts a JSON null instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "parentId")

    private val nullableContentInfoAdapter: JsonAdapter<ContentInfo?> =
        moshi.adapter(ContentInfo::class.java, emptySet(), "content")

    /**
     * Shared by aspectNames and allowableOperations, which are both read as List<String>.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "aspectNames")

    /**
     * Values are typed as Object, so each nested value comes back as Moshi's standard object
     * adapter builds it: maps, lists, strings, doubles, booleans or null.
     */
    private val nullableMapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Object::class.java), emptySet(), "properties")

    private val nullablePathInfoAdapter: JsonAdapter<PathInfo?> =
        moshi.adapter(PathInfo::class.java, emptySet(), "path")

    private val nullablePermissionsInfoAdapter: JsonAdapter<PermissionsInfo?> =
        moshi.adapter(PermissionsInfo::class.java, emptySet(), "permissions")

    private val nullableDefinitionAdapter: JsonAdapter<Definition?> =
        moshi.adapter(Definition::class.java, emptySet(), "definition")

    /**
     * Caches the reflective defaults constructor after the first read that needs it. Two threads
     * racing here may both look it up, and the last write is kept.
     */
    @Volatile
    private var constructorRef: Constructor<DeletedNode>? = null

    /**
     * A capacity of 33 is exactly the result's length: 21 characters for "GeneratedJsonAdapter(",
     * 11 for "DeletedNode" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("DeletedNode").append(')')
        }

    /**
     * Reads one JSON object from its opening brace through its closing brace. A null or missing
     * required key ends the read with the exception built by Util.
     */
    override fun fromJson(reader: JsonReader): DeletedNode {
        // Every property starts as null, so after the loop a null required value means its key
        // never appeared. JSON nulls for required keys are rejected earlier, inside the loop.
        var id: String? = null
        var name: String? = null
        var nodeType: String? = null
        var isFolder: Boolean? = null
        var isFile: Boolean? = null
        var modifiedAt: ZonedDateTime? = null
        var modifiedByUser: UserInfo? = null
        var createdAt: ZonedDateTime? = null
        var createdByUser: UserInfo? = null
        var archivedByUser: UserInfo? = null
        var archivedAt: ZonedDateTime? = null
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
        var definition: Definition? = null
        // The mask starts with all 32 bits set. Each optional key that is read clears the bit
        // equal to its option index, from bit 11 for isLocked to bit 21 for definition, while bits
        // 0 to 10 stay set.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching index in options, or -1 for a name not found there.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its whole value, nested objects
                    // included, so extra fields do not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for a required key throws at once, naming the property and the
                    // reader path, while an absent key is only caught after the loop. If a key is
                    // repeated, the later value overwrites the earlier one.
                    id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                }

                1 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                }

                2 -> {
                    nodeType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("nodeType", "nodeType", reader)
                }

                3 -> {
                    isFolder = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isFolder", "isFolder", reader)
                }

                4 -> {
                    isFile = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isFile", "isFile", reader)
                }

                5 -> {
                    modifiedAt = zonedDateTimeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("modifiedAt", "modifiedAt", reader)
                }

                6 -> {
                    modifiedByUser = userInfoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("modifiedByUser", "modifiedByUser", reader)
                }

                7 -> {
                    createdAt = zonedDateTimeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("createdAt", "createdAt", reader)
                }

                8 -> {
                    createdByUser = userInfoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("createdByUser", "createdByUser", reader)
                }

                9 -> {
                    archivedByUser = userInfoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("archivedByUser", "archivedByUser", reader)
                }

                10 -> {
                    archivedAt = zonedDateTimeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("archivedAt", "archivedAt", reader)
                }

                11 -> {
                    isLocked = nullableBooleanAdapter.fromJson(reader)
                    // -2049 is ~(1 shl 11), which clears bit 11 for isLocked, and each later
                    // branch clears the bit equal to its own index in the same way. The bit is
                    // cleared even when the value read is JSON null, so an explicit null reaches
                    // the constructor instead of the default.
                    mask0 = mask0 and -2049
                }

                12 -> {
                    parentId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -4097
                }

                13 -> {
                    isLink = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and -8193
                }

                14 -> {
                    isFavorite = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and -16385
                }

                15 -> {
                    content = nullableContentInfoAdapter.fromJson(reader)
                    mask0 = mask0 and -32769
                }

                16 -> {
                    aspectNames = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and -65537
                }

                17 -> {
                    properties = nullableMapOfStringNullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and -131073
                }

                18 -> {
                    allowableOperations = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and -262145
                }

                19 -> {
                    path = nullablePathInfoAdapter.fromJson(reader)
                    mask0 = mask0 and -524289
                }

                20 -> {
                    permissions = nullablePermissionsInfoAdapter.fromJson(reader)
                    mask0 = mask0 and -1048577
                }

                21 -> {
                    definition = nullableDefinitionAdapter.fromJson(reader)
                    mask0 = mask0 and -2097153
                }
            }
        }
        // Required-field checks run only after the whole object has been consumed, so a missing
        // key is reported at the object's end.
        reader.endObject()
        // -4192257 is -1 with bits 11 through 21 cleared, that is -1 - (4194304 - 2048), and it is
        // reached only when all eleven optional keys appeared. If only isLocked is missing, for
        // example, mask0 is -4190209 and control falls through to the reflective path.
        if (mask0 == -4192257) {
            // All parameters with defaults are set, invoke the constructor directly
            return DeletedNode(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                nodeType = nodeType ?: throw Util.missingProperty("nodeType", "nodeType", reader),
                isFolder = isFolder ?: throw Util.missingProperty("isFolder", "isFolder", reader),
                isFile = isFile ?: throw Util.missingProperty("isFile", "isFile", reader),
                modifiedAt = modifiedAt ?: throw Util.missingProperty("modifiedAt", "modifiedAt", reader),
                modifiedByUser = modifiedByUser ?: throw Util.missingProperty("modifiedByUser", "modifiedByUser", reader),
                createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
                createdByUser = createdByUser ?: throw Util.missingProperty("createdByUser", "createdByUser", reader),
                archivedByUser = archivedByUser ?: throw Util.missingProperty("archivedByUser", "archivedByUser", reader),
                archivedAt = archivedAt ?: throw Util.missingProperty("archivedAt", "archivedAt", reader),
                isLocked = isLocked,
                parentId = parentId,
                isLink = isLink,
                isFavorite = isFavorite,
                content = content,
                aspectNames = aspectNames,
                properties = properties,
                allowableOperations = allowableOperations,
                path = path,
                permissions = permissions,
                definition = definition,
            )
        }

        // Reflectively invoke the synthetic defaults constructor
        val localConstructor: Constructor<DeletedNode> =
            this.constructorRef ?: DeletedNode::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                ZonedDateTime::class.java,
                UserInfo::class.java,
                ZonedDateTime::class.java,
                UserInfo::class.java,
                UserInfo::class.java,
                ZonedDateTime::class.java,
                Boolean::class.javaObjectType,
                String::class.java,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                ContentInfo::class.java,
                List::class.java,
                Map::class.java,
                List::class.java,
                PathInfo::class.java,
                PermissionsInfo::class.java,
                Definition::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // The defaults constructor takes the 22 values, then mask0, then a null marker. A set bit
        // in mask0 makes the parameter at that position use its default and ignore the value
        // passed. Required values are still checked here, so a missing required key throws before
        // the constructor runs. Any exception the constructor throws arrives wrapped in
        // InvocationTargetException.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            nodeType ?: throw Util.missingProperty("nodeType", "nodeType", reader),
            isFolder ?: throw Util.missingProperty("isFolder", "isFolder", reader),
            isFile ?: throw Util.missingProperty("isFile", "isFile", reader),
            modifiedAt ?: throw Util.missingProperty("modifiedAt", "modifiedAt", reader),
            modifiedByUser ?: throw Util.missingProperty("modifiedByUser", "modifiedByUser", reader),
            createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
            createdByUser ?: throw Util.missingProperty("createdByUser", "createdByUser", reader),
            archivedByUser ?: throw Util.missingProperty("archivedByUser", "archivedByUser", reader),
            archivedAt ?: throw Util.missingProperty("archivedAt", "archivedAt", reader),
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
            definition,
            mask0,
            null,
        )
    }

    /**
     * Nullability is left to the caller, so a null value throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: DeletedNode?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written on each call, in options order. When an adapter writes null, the
        // writer drops that name unless its serializeNulls setting is on.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)

        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("nodeType")
        stringAdapter.toJson(writer, value_.nodeType)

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

        writer.name("archivedByUser")
        userInfoAdapter.toJson(writer, value_.archivedByUser)

        writer.name("archivedAt")
        zonedDateTimeAdapter.toJson(writer, value_.archivedAt)

        // From here on the values may be null. If such output is written with serializeNulls off
        // and read back, these keys are absent, so their bits stay set and the defaults apply
        // instead of null.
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

        writer.name("definition")
        nullableDefinitionAdapter.toJson(writer, value_.definition)

        writer.endObject()
    }
}
