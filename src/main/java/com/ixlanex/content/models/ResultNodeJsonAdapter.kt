/*
 * Converts between JSON objects and ResultNode values for Moshi. fromJson reads keys in any order
 * through one Options table and hands each value to a per-type adapter taken from the Moshi
 * instance at construction. It also records in a bitmask which optional keys appeared. When every
 * optional key appeared, it calls the ResultNode constructor directly; otherwise it calls Kotlin's
 * synthetic defaults constructor by reflection, passing that mask, and caches the constructor in a
 * volatile field shared by all calls. toJson writes all 25 keys back in a fixed order.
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
 * All delegate adapters are resolved from moshi once, when this adapter is built, so a type with
 * no registered adapter fails here rather than during parsing.
 */
class ResultNodeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ResultNode>() {
  /**
   * The position of each name is the branch number in fromJson's when. Required fields sit at 0–8
   * and optional ones at 9–24, and an optional field's position equals the mask0 bit it clears, so
   * inserting or reordering a name shifts every later branch and bit.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "nodeType",
      "isFolder", "isFile", "modifiedAt", "modifiedByUser", "createdAt", "createdByUser",
      "isLocked", "parentId", "isLink", "isFavorite", "content", "aspectNames", "properties",
      "allowableOperations", "path", "permissions", "definition", "search", "archivedByUser",
      "archivedAt", "versionLabel", "versionComment")

  /**
   * One adapter serves id, name and nodeType; the trailing "id" is only the label Moshi uses in
   * its error messages. nullableStringAdapter resolves the same String type, and only the elvis
   * checks in fromJson make these three fields required.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Used for isFolder and isFile; fromJson still stores its result in a Boolean? local, so an
   * absent key stays distinguishable from false until the required checks run.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isFolder")

  private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> =
      moshi.adapter(ZonedDateTime::class.java, emptySet(), "modifiedAt")

  private val userInfoAdapter: JsonAdapter<UserInfo> = moshi.adapter(UserInfo::class.java,
      emptySet(), "modifiedByUser")

  /**
   * javaObjectType requests boxed java.lang.Boolean so isLocked, isLink and isFavorite can come
   * back as null, unlike the primitive type behind booleanAdapter.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isLocked")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "parentId")

  private val nullableContentInfoAdapter: JsonAdapter<ContentInfo?> =
      moshi.adapter(ContentInfo::class.java, emptySet(), "content")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "aspectNames")

  /**
   * Values are typed Object, so Moshi decodes them into its generic forms: maps, lists, strings,
   * doubles, booleans or null.
   */
  private val nullableMapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Object::class.java),
      emptySet(), "properties")

  private val nullablePathInfoAdapter: JsonAdapter<PathInfo?> =
      moshi.adapter(PathInfo::class.java, emptySet(), "path")

  private val nullablePermissionsInfoAdapter: JsonAdapter<PermissionsInfo?> =
      moshi.adapter(PermissionsInfo::class.java, emptySet(), "permissions")

  private val nullableDefinitionAdapter: JsonAdapter<Definition?> =
      moshi.adapter(Definition::class.java, emptySet(), "definition")

  private val nullableSearchEntryAdapter: JsonAdapter<SearchEntry?> =
      moshi.adapter(SearchEntry::class.java, emptySet(), "search")

  private val nullableUserInfoAdapter: JsonAdapter<UserInfo?> =
      moshi.adapter(UserInfo::class.java, emptySet(), "archivedByUser")

  private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
      moshi.adapter(ZonedDateTime::class.java, emptySet(), "archivedAt")

  /**
   * Caches the reflective defaults constructor after the first lookup. Two threads racing on the
   * first call may each look it up and store it; the later write just replaces the earlier one.
   */
  @Volatile
  private var constructorRef: Constructor<ResultNode>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("ResultNode").append(')') }

  override fun fromJson(reader: JsonReader): ResultNode {
    // Starts with every bit set. Each optional key read clears its own bit, so any bit among 9–24
    // still set at the end marks a field that was absent and should take its default.
    var mask0 = -1
    // Locals stay null until their key is read. A repeated key just overwrites its local, so the
    // last occurrence wins.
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
    var search: SearchEntry? = null
    var archivedByUser: UserInfo? = null
    var archivedAt: ZonedDateTime? = null
    var versionLabel: String? = null
    var versionComment: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a name not in the table.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys and their whole values, nested objects included, are discarded, so extra
          // server fields do not break parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for a required field throws here at once with unexpectedNull. An
          // absent key is caught only after the object ends, through missingProperty.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        2 -> {
          nodeType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nodeType",
              "nodeType", reader)
        }
        3 -> {
          isFolder = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFolder",
              "isFolder", reader)
        }
        4 -> {
          isFile = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFile", "isFile",
              reader)
        }
        5 -> {
          modifiedAt = zonedDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modifiedAt",
              "modifiedAt", reader)
        }
        6 -> {
          modifiedByUser = userInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modifiedByUser",
              "modifiedByUser", reader)
        }
        7 -> {
          createdAt = zonedDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
              "createdAt", reader)
        }
        8 -> {
          createdByUser = userInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdByUser",
              "createdByUser", reader)
        }
        9 -> {
          // An explicit JSON null still clears the bit, so the constructor receives null instead
          // of the parameter's default.
          isLocked = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          parentId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          isLink = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          isFavorite = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          content = nullableContentInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0x2000.inv()
        }
        14 -> {
          aspectNames = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4000.inv()
        }
        15 -> {
          properties = nullableMapOfStringNullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0x8000.inv()
        }
        16 -> {
          allowableOperations = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10000.inv()
        }
        17 -> {
          path = nullablePathInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0x20000.inv()
        }
        18 -> {
          permissions = nullablePermissionsInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0x40000.inv()
        }
        19 -> {
          definition = nullableDefinitionAdapter.fromJson(reader)
          mask0 = mask0 and 0x80000.inv()
        }
        20 -> {
          search = nullableSearchEntryAdapter.fromJson(reader)
          mask0 = mask0 and 0x100000.inv()
        }
        21 -> {
          archivedByUser = nullableUserInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0x200000.inv()
        }
        22 -> {
          archivedAt = nullableZonedDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0x400000.inv()
        }
        23 -> {
          versionLabel = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x800000.inv()
        }
        24 -> {
          versionComment = nullableStringAdapter.fromJson(reader)
          // 0xfeffffff has only bit 24 clear, the same as 0x1000000.inv(), so it follows the
          // pattern of the branches above.
          mask0 = mask0 and 0xfeffffff.toInt()
        }
      }
    }
    // The required-field and mask checks below run only after the closing brace has been consumed.
    reader.endObject()
    // 0xfe0001ff has bits 0–8 and 25–31 set and bits 9–24 clear, so the values are equal only when
    // all sixteen optional keys appeared. Example: with every key except versionComment present,
    // mask0 ends as 0xff0001ff and the reflective path is taken.
    if (mask0 == 0xfe0001ff.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ResultNode(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          name = name ?: throw Util.missingProperty("name", "name", reader),
          nodeType = nodeType ?: throw Util.missingProperty("nodeType", "nodeType", reader),
          isFolder = isFolder ?: throw Util.missingProperty("isFolder", "isFolder", reader),
          isFile = isFile ?: throw Util.missingProperty("isFile", "isFile", reader),
          modifiedAt = modifiedAt ?: throw Util.missingProperty("modifiedAt", "modifiedAt", reader),
          modifiedByUser = modifiedByUser ?: throw Util.missingProperty("modifiedByUser",
          "modifiedByUser", reader),
          createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
          createdByUser = createdByUser ?: throw Util.missingProperty("createdByUser",
          "createdByUser", reader),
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
          search = search,
          archivedByUser = archivedByUser,
          archivedAt = archivedAt,
          versionLabel = versionLabel,
          versionComment = versionComment
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (mask plus constructor marker)
      val localConstructor: Constructor<ResultNode> = this.constructorRef ?:
          ResultNode::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
              ZonedDateTime::class.java, UserInfo::class.java, ZonedDateTime::class.java,
              UserInfo::class.java, Boolean::class.javaObjectType, String::class.java,
              Boolean::class.javaObjectType, Boolean::class.javaObjectType, ContentInfo::class.java,
              List::class.java, Map::class.java, List::class.java, PathInfo::class.java,
              PermissionsInfo::class.java, Definition::class.java, SearchEntry::class.java,
              UserInfo::class.java, ZonedDateTime::class.java, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Stored only after getDeclaredConstructor succeeds, so a failed lookup leaves the cache
        // empty and the lookup is retried on the next call.
        this.constructorRef = it
      }
      // The argument order must match the parameter types listed in the lookup. mask0 tells the
      // synthetic constructor which parameters to replace with their defaults, and the final null
      // fills the constructor-marker slot. The required values are still checked here, because the
      // mask alone does not reject missing fields.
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
          search,
          archivedByUser,
          archivedAt,
          versionLabel,
          versionComment,
          mask0,
          null
      )
    }
  }

  /**
   * Emits keys in the same order as options and calls the same delegate adapters as fromJson, so
   * output read back by fromJson sets every optional bit and takes the direct constructor path.
   */
  override fun toJson(writer: JsonWriter, value_: ResultNode?) {
    if (value_ == null) {
      // Only a non-null ResultNode is accepted; nullable positions need this adapter wrapped with
      // nullSafe(), as the message says.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    // Required fields are handed straight to the non-null adapters, since ResultNode's properties
    // for them are read here without null checks.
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
    // Optional fields are written even when null. Whether a null key appears in the output depends
    // on the writer's serializeNulls setting: when it is off, Moshi drops both the name and the
    // null value.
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
    // Map values go through the Object adapter, so each entry is written by whatever adapter Moshi
    // selects for that value's runtime type.
    nullableMapOfStringNullableAnyAdapter.toJson(writer, value_.properties)
    writer.name("allowableOperations")
    nullableListOfStringAdapter.toJson(writer, value_.allowableOperations)
    writer.name("path")
    nullablePathInfoAdapter.toJson(writer, value_.path)
    writer.name("permissions")
    nullablePermissionsInfoAdapter.toJson(writer, value_.permissions)
    writer.name("definition")
    nullableDefinitionAdapter.toJson(writer, value_.definition)
    writer.name("search")
    nullableSearchEntryAdapter.toJson(writer, value_.search)
    writer.name("archivedByUser")
    nullableUserInfoAdapter.toJson(writer, value_.archivedByUser)
    writer.name("archivedAt")
    nullableZonedDateTimeAdapter.toJson(writer, value_.archivedAt)
    writer.name("versionLabel")
    nullableStringAdapter.toJson(writer, value_.versionLabel)
    writer.name("versionComment")
    nullableStringAdapter.toJson(writer, value_.versionComment)
    // Closes the object opened by beginObject; the writer is not flushed here and is left for the
    // caller to manage.
    writer.endObject()
  }
}
