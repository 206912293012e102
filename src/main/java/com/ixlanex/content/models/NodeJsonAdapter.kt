/*
 * Converts between JSON objects and Node values using Moshi. fromJson walks an object's keys,
 * matches each one against a fixed name list, hands each value to a per-type adapter taken once
 * from the shared Moshi instance, and then builds a Node. toJson writes every property back under
 * the same names. Nine properties are required and rejected when null or absent, while the other
 * eleven are optional and tracked in a bitmask. When any optional property is absent, construction
 * goes through Kotlin's defaults constructor, which is looked up reflectively once and cached, so
 * Node's declared defaults apply.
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

public class NodeJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Node>() {
  /**
   * The order of these names sets the index selectName returns in fromJson. Inserting or
   * reordering a name means renumbering the when branches and the mask bits tied to indices 9 to
   * 19.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "name",
      "nodeType",
      "isFolder",
      "isFile",
      "modifiedAt",
      "modifiedByUser",
      "createdAt",
      "createdByUser",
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
      "definition"
  )

  /**
   * The third argument is only the field name Moshi uses when it reports errors. This one adapter
   * also reads and writes name and nodeType.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java,
      emptySet(),
      "id"
  )

  /**
   * Uses the primitive boolean type and is shared by isFolder and isFile, the two required flags.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
      Boolean::class.javaPrimitiveType,
      emptySet(),
      "isFolder"
  )

  private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> = moshi.adapter(
      ZonedDateTime::class.java,
      emptySet(),
      "modifiedAt"
  )

  /**
   * Shared by modifiedByUser and createdByUser.
   */
  private val userInfoAdapter: JsonAdapter<UserInfo> = moshi.adapter(
      UserInfo::class.java,
      emptySet(),
      "modifiedByUser"
  )

  /**
   * Uses the boxed Boolean type, unlike booleanAdapter, so isLocked, isLink and isFavorite can
   * hold null. All three share this instance.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
      Boolean::class.javaObjectType,
      emptySet(),
      "isLocked"
  )

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
      String::class.java,
      emptySet(),
      "parentId"
  )

  private val nullableContentInfoAdapter: JsonAdapter<ContentInfo?> = moshi.adapter(
      ContentInfo::class.java,
      emptySet(),
      "content"
  )

  /**
   * Shared by aspectNames and allowableOperations.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "aspectNames")

  /**
   * Values are declared as Any, so Moshi's object adapter picks each value's type from the JSON
   * token: numbers become Double, nested objects become maps and arrays become lists.
   */
  private val nullableMapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Any::class.java), emptySet(), "properties")

  private val nullablePathInfoAdapter: JsonAdapter<PathInfo?> = moshi.adapter(PathInfo::class.java,
      emptySet(), "path")

  private val nullablePermissionsInfoAdapter: JsonAdapter<PermissionsInfo?> =
      moshi.adapter(PermissionsInfo::class.java, emptySet(), "permissions")

  private val nullableDefinitionAdapter: JsonAdapter<Definition?> =
      moshi.adapter(Definition::class.java, emptySet(), "definition")

  @Volatile
  private var constructorRef: Constructor<Node>? = null

  /**
   * The capacity of 26 equals the length of the text built below.
   */
  public override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Node").append(')') }

  /**
   * Unknown keys are skipped, and a key seen twice keeps its last value. A required key whose
   * value reads as null fails at once through unexpectedNull. A required key that never appears
   * fails through missingProperty only after the object closes.
   */
  public override fun fromJson(reader: JsonReader): Node {
    var id: String? = null
    var name: String? = null
    var nodeType: String? = null
    var isFolder: Boolean? = null
    var isFile: Boolean? = null
    var modifiedAt: ZonedDateTime? = null
    var modifiedByUser: UserInfo? = null
    var createdAt: ZonedDateTime? = null
    var createdByUser: UserInfo? = null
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
    // Starts with all 32 bits set. Bits 9 to 19 belong to the optional properties at option
    // indices 9 to 19, and each is cleared when its key appears. Bits 0 to 8 are never cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Both calls are needed: the unmatched name must be consumed before its value can be
          // skipped.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for a required string throws here, naming the key, instead of
        // being treated as absent.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> nodeType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nodeType",
            "nodeType", reader)
        3 -> isFolder = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFolder",
            "isFolder", reader)
        4 -> isFile = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFile",
            "isFile", reader)
        5 -> modifiedAt = zonedDateTimeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("modifiedAt", "modifiedAt", reader)
        6 -> modifiedByUser = userInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "modifiedByUser", "modifiedByUser", reader)
        7 -> createdAt = zonedDateTimeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("createdAt", "createdAt", reader)
        8 -> createdByUser = userInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "createdByUser", "createdByUser", reader)
        9 -> {
          // An explicit null is stored as null and still clears bit 9, so Node receives null
          // rather than its default for isLocked. The same holds for every optional branch below.
          isLocked = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000200.inv()
        }
        10 -> {
          parentId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000400.inv()
        }
        11 -> {
          isLink = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000800.inv()
        }
        12 -> {
          isFavorite = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00001000.inv()
        }
        13 -> {
          content = nullableContentInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0x00002000.inv()
        }
        14 -> {
          aspectNames = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00004000.inv()
        }
        15 -> {
          properties = nullableMapOfStringNullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0x00008000.inv()
        }
        16 -> {
          allowableOperations = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00010000.inv()
        }
        17 -> {
          path = nullablePathInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0x00020000.inv()
        }
        18 -> {
          permissions = nullablePermissionsInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0x00040000.inv()
        }
        19 -> {
          definition = nullableDefinitionAdapter.fromJson(reader)
          mask0 = mask0 and 0x00080000.inv()
        }
        else -> Unit
      }
    }
    // After the loop, mask0 equals 0xfff001ff exactly when all eleven optional keys were read,
    // which is -1 with bits 9 to 19 cleared. For example, an object lacking only path leaves bit
    // 17 set, giving 0xfff201ff, so the defaults path below is taken.
    reader.endObject()
    // Every optional property was present: use the primary constructor directly.
    if (mask0 == 0xfff001ff.toInt()) {
      // Required values are checked in declaration order, so when several are absent the first one
      // listed is the one reported.
      return Node(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        nodeType = nodeType ?: throw Util.missingProperty("nodeType", "nodeType", reader),
        isFolder = isFolder ?: throw Util.missingProperty("isFolder", "isFolder", reader),
        isFile = isFile ?: throw Util.missingProperty("isFile", "isFile", reader),
        modifiedAt = modifiedAt ?: throw Util.missingProperty("modifiedAt", "modifiedAt", reader),
        modifiedByUser = modifiedByUser ?: throw Util.missingProperty("modifiedByUser",
            "modifiedByUser", reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
        createdByUser = createdByUser ?: throw
            Util.missingProperty("createdByUser", "createdByUser", reader),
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
        definition = definition
          )
    }
    // Some optional properties are missing: use the synthetic defaults constructor with the mask.
    val localConstructor: Constructor<Node> = constructorRef ?:
        Node::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
        ZonedDateTime::class.java, UserInfo::class.java, ZonedDateTime::class.java,
        UserInfo::class.java, Boolean::class.javaObjectType, String::class.java,
        Boolean::class.javaObjectType, Boolean::class.javaObjectType, ContentInfo::class.java, List::class.java, Map::class.java, List::class.java, PathInfo::class.java,
        PermissionsInfo::class.java, Definition::class.java, Integer.TYPE,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Stores the constructor so later calls skip getDeclaredConstructor. The parameter types
        // mirror Node's twenty properties in order, followed by the int mask and the marker type,
        // matching Kotlin's defaults constructor for Node.
        this.constructorRef = it
      }
    // Passing mask0 makes the constructor substitute Node's default for each optional property
    // whose bit is still set. The trailing null fills the marker parameter.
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
        null
        )
  }

  /**
   * Writes all twenty names in the same order as the options list, including the optional ones.
   * Whether a null optional value appears in the output depends on the writer's serializeNulls
   * setting.
   */
  public override fun toJson(writer: JsonWriter, value_: Node?) {
    // A null Node is rejected outright. Callers that need nullable output must wrap this adapter
    // with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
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
