/*
 * Converts NodeChildAssociation values to and from JSON objects with Moshi. The constructor looks
 * up one delegate adapter per property type, and fromJson and toJson both send every property
 * through those delegates. fromJson accepts names in any order and skips names it does not know.
 * It rejects a missing or null value for the nine required properties. It also records in mask0
 * which of the twelve optional properties were present. When all twelve appear it calls the
 * constructor directly; otherwise it calls the Kotlin defaults constructor reflectively, caching
 * it in constructorRef, so that absent properties take their declared defaults.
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
 * The Moshi instance is used only while the delegate adapters below are built; the adapter keeps
 * no reference to it.
 */
class NodeChildAssociationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NodeChildAssociation>() {
  /**
   * selectName returns a position in this list, and fromJson relies on that order twice: for its
   * when branches, and for the mask0 bit of each optional property, which is bits 9 to 20.
   * Inserting a name anywhere but the end shifts both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "nodeType",
      "isFolder", "isFile", "modifiedAt", "modifiedByUser", "createdAt", "createdByUser",
      "isLocked", "parentId", "isLink", "isFavorite", "content", "aspectNames", "properties",
      "allowableOperations", "path", "permissions", "definition", "association")

  /**
   * Shared by the three required string properties id, name and nodeType.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Primitive boolean adapter for isFolder and isFile, which are non-null; isLocked and the other
   * optional flags use the boxed adapter below.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isFolder")

  private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> =
      moshi.adapter(ZonedDateTime::class.java, emptySet(), "modifiedAt")

  private val userInfoAdapter: JsonAdapter<UserInfo> = moshi.adapter(UserInfo::class.java,
      emptySet(), "modifiedByUser")

  /**
   * Boxed boolean adapter shared by isLocked, isLink and isFavorite, so JSON null can be read as
   * Kotlin null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isLocked")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "parentId")

  private val nullableContentInfoAdapter: JsonAdapter<ContentInfo?> =
      moshi.adapter(ContentInfo::class.java, emptySet(), "content")

  /**
   * One instance serves both aspectNames and allowableOperations.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
          "aspectNames")

  /**
   * Values are typed Any, so Moshi's standard object adapter decodes them into maps, lists,
   * strings, booleans or doubles; JSON numbers come back as Double.
   */
  private val nullableMapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
          Any::class.java), emptySet(), "properties")

  private val nullablePathInfoAdapter: JsonAdapter<PathInfo?> =
      moshi.adapter(PathInfo::class.java, emptySet(), "path")

  private val nullablePermissionsInfoAdapter: JsonAdapter<PermissionsInfo?> =
      moshi.adapter(PermissionsInfo::class.java, emptySet(), "permissions")

  private val nullableDefinitionAdapter: JsonAdapter<Definition?> =
      moshi.adapter(Definition::class.java, emptySet(), "definition")

  private val nullableChildAssociationInfoAdapter: JsonAdapter<ChildAssociationInfo?> =
      moshi.adapter(ChildAssociationInfo::class.java, emptySet(), "association")

  /**
   * Volatile so a constructor cached by one thread is visible to the others. Two threads may both
   * look it up, and either result is equivalent.
   */
  @Volatile
  private var constructorRef: Constructor<NodeChildAssociation>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("NodeChildAssociation").append(')') }

  /**
   * Starts every property at null and fills in those present. Required and optional properties are
   * checked differently after the object closes.
   */
  override fun fromJson(reader: JsonReader): NodeChildAssociation {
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
    var association: ChildAssociationInfo? = null
    // All 32 bits start set. Each optional property that appears clears its bit, and the bit
    // number equals the property's option index and constructor position. For example, isLocked is
    // index 9 and clears bit 9 (value 512).
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // -1 means the name is not in options; any other value is an index into it.
      when (reader.selectName(options)) {
          -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
          // A required property that is present but null fails here, with its JSON path. A
          // property that never appears is caught only after endObject.
          0 -> {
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
          modifiedAt = zonedDateTimeAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("modifiedAt", "modifiedAt", reader)
        }
          6 -> {
          modifiedByUser = userInfoAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("modifiedByUser", "modifiedByUser", reader)
        }
          7 -> {
          createdAt = zonedDateTimeAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("createdAt", "createdAt", reader)
        }
          8 -> {
          createdByUser = userInfoAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("createdByUser", "createdByUser", reader)
        }
          9 -> {
          isLocked = nullableBooleanAdapter.fromJson(reader)
          // The bit is cleared even when the value read is null, so an explicit JSON null replaces
          // the declared default with null instead of falling back to it.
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
          mask0 = mask0 and 0xfffbffff.toInt()
        }
          19 -> {
          definition = nullableDefinitionAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
          20 -> {
          association = nullableChildAssociationInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffe001ff has bits 9 to 20 clear and all other bits set, so this matches only when all
    // twelve optional names appeared. If only path (bit 17) is absent, mask0 is 0xffe201ff and the
    // reflective branch runs.
    if (mask0 == 0xffe001ff.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return NodeChildAssociation(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          name = name ?: throw Util.missingProperty("name", "name", reader),
          nodeType =
          nodeType ?: throw Util.missingProperty("nodeType", "nodeType", reader),
          isFolder = isFolder ?: throw Util.missingProperty("isFolder", "isFolder", reader),
          isFile = isFile ?: throw Util.missingProperty("isFile", "isFile", reader),
          modifiedAt =
          modifiedAt ?: throw Util.missingProperty("modifiedAt", "modifiedAt", reader),
          modifiedByUser =
          modifiedByUser ?: throw Util.missingProperty("modifiedByUser", "modifiedByUser",
              reader),
          createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
          createdByUser =
          createdByUser ?: throw Util.missingProperty("createdByUser", "createdByUser", reader),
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
          association = association
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<NodeChildAssociation> = this.constructorRef ?:
          NodeChildAssociation::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
              Boolean::class.javaPrimitiveType, ZonedDateTime::class.java, UserInfo::class.java,
              ZonedDateTime::class.java, UserInfo::class.java, Boolean::class.javaObjectType,
              String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
              ContentInfo::class.java, List::class.java, Map::class.java, List::class.java,
              PathInfo::class.java, PermissionsInfo::class.java, Definition::class.java,
              ChildAssociationInfo::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Cached so the reflective lookup is done once per adapter instead of on every parse.
        this.constructorRef = it
      }
      // Arguments must follow the constructor's parameter order. An absent optional property is
      // passed as null, but its bit is still set in mask0, so Kotlin uses the declared default
      // instead of that null.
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
          association,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Writes all 21 properties in the same order as options. Whether null optional values appear in
   * the output is decided by the writer's null-serialization setting, not by this method.
   */
  override fun toJson(writer: JsonWriter, value_: NodeChildAssociation?) {
    // A null top-level value is rejected; callers that need to write null must go through a
    // nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    // The non-null delegates get the required properties, which the model's types keep from being
    // null.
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
    // From here on, each property goes through a nullable delegate, matching the optional
    // constructor parameters read in fromJson.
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
    // The same list adapter writes allowableOperations a few lines below.
    nullableListOfStringAdapter.toJson(writer, value_.aspectNames)
    writer.name("properties")
    // Map values are written by their runtime type through Moshi's object adapter, so the property
    // can hold any JSON-compatible value.
    nullableMapOfStringNullableAnyAdapter.toJson(writer, value_.properties)
    writer.name("allowableOperations")
    nullableListOfStringAdapter.toJson(writer, value_.allowableOperations)
    writer.name("path")
    nullablePathInfoAdapter.toJson(writer, value_.path)
    writer.name("permissions")
    nullablePermissionsInfoAdapter.toJson(writer, value_.permissions)
    writer.name("definition")
    nullableDefinitionAdapter.toJson(writer, value_.definition)
    writer.name("association")
    nullableChildAssociationInfoAdapter.toJson(writer, value_.association)
    // Closes the object opened by beginObject; if a delegate throws partway through, the writer is
    // left with an unfinished object.
    writer.endObject()
  }
}
