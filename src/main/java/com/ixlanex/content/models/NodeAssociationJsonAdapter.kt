/*
 * Converts NodeAssociation objects to and from JSON objects through Moshi, handing each property
 * to a type-specific adapter taken once from the Moshi instance when this adapter is built.
 * fromJson reads keys in any order into local variables and requires the nine leading properties.
 * It also records in a bit mask which of the twelve optional keys appeared. That mask picks
 * between the plain primary constructor and a defaults-aware constructor found by reflection and
 * cached across calls. toJson writes every property under its fixed key, in declaration order.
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

public class NodeAssociationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NodeAssociation>() {
  /**
   * Key order here defines the indices that selectName returns in fromJson. Indices 9 to 20 also
   * match mask bit positions 9 to 20, so reordering entries means changing the when branches and
   * the mask constants together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name",
      "nodeType", "isFolder", "isFile", "modifiedAt", "modifiedByUser",
      "createdAt", "createdByUser", "isLocked", "parentId", "isLink",
      "isFavorite", "content", "aspectNames", "properties",
      "allowableOperations", "path", "permissions", "definition",
      "association")

  /**
   * Shared by id, name and nodeType; the trailing name argument only labels the property in Moshi
   * error messages.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Primitive boolean type, used for the required flags isFolder and isFile.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "isFolder")

  /**
   * The Moshi instance passed in must supply an adapter for ZonedDateTime, since Moshi's built-in
   * adapters do not cover java.time types.
   */
  private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> =
      moshi.adapter(ZonedDateTime::class.java, emptySet(), "modifiedAt")

  private val userInfoAdapter: JsonAdapter<UserInfo> =
      moshi.adapter(UserInfo::class.java, emptySet(), "modifiedByUser")

  /**
   * Boxed Boolean type so that JSON null can be read and written for isLocked, isLink and
   * isFavorite.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isLocked")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "parentId")

  private val nullableContentInfoAdapter: JsonAdapter<ContentInfo?> =
      moshi.adapter(ContentInfo::class.java, emptySet(), "content")

  /**
   * One instance serves both aspectNames and allowableOperations.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
          emptySet(), "aspectNames")

  /**
   * Values typed as Any decode into Moshi's standard structures: maps, lists, strings, booleans,
   * doubles and null.
   */
  private val nullableMapOfStringNullableAnyAdapter: JsonAdapter<Map<String,
      Any?>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
          Any::class.java), emptySet(), "properties")

  private val nullablePathInfoAdapter: JsonAdapter<PathInfo?> =
      moshi.adapter(PathInfo::class.java, emptySet(), "path")

  private val nullablePermissionsInfoAdapter: JsonAdapter<PermissionsInfo?> =
      moshi.adapter(PermissionsInfo::class.java, emptySet(), "permissions")

  private val nullableDefinitionAdapter: JsonAdapter<Definition?>
      = moshi.adapter(Definition::class.java, emptySet(), "definition")

  private val nullableAssociationInfoAdapter: JsonAdapter<AssociationInfo?> =
      moshi.adapter(AssociationInfo::class.java, emptySet(), "association")

  /**
   * Defaults-aware constructor, looked up on first need and reused by later calls. Volatile makes
   * a stored reference visible to other threads; if two threads race, both perform the lookup and
   * either result is kept.
   */
  @Volatile
  private var constructorRef: Constructor<NodeAssociation>? = null

  /**
   * Fixed label naming the target type; 37 is only the builder's initial capacity.
   */
  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("NodeAssociation").append(')')
  }

  override fun fromJson(reader: JsonReader): NodeAssociation {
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
    var association: AssociationInfo? = null
    // Starts with every bit set. Each optional key found clears its own bit, from isLocked at
    // 0x200 up to association at 0x100000, so a bit still set means that key was absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the matching entry in options, or -1 for any other key.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys and their values are dropped, so extra fields in the JSON do not make
          // parsing fail.
          reader.skipName()
          reader.skipValue()
        }

        // Required properties reject an explicit JSON null here. If a key repeats, the later value
        // overwrites the earlier one.
        0 -> id = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("id", "id", reader)

        1 -> name = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("name", "name", reader)

        2 -> nodeType = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("nodeType", "nodeType", reader)

        3 -> isFolder = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("isFolder", "isFolder", reader)

        4 -> isFile = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("isFile", "isFile", reader)

        5 -> modifiedAt = zonedDateTimeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("modifiedAt", "modifiedAt", reader)

        6 -> modifiedByUser = userInfoAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("modifiedByUser", "modifiedByUser", reader)

        7 -> createdAt = zonedDateTimeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("createdAt", "createdAt", reader)

        8 -> createdByUser = userInfoAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("createdByUser", "createdByUser", reader)

        9 -> {
          // The bit is cleared even when the value read is null. An explicit null is therefore
          // passed on as null, while an absent key leaves the constructor default in force.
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
          association = nullableAssociationInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0x100000.inv()
        }
      }
    }
    // At this point each required variable is either set or null because its key never appeared;
    // the null case is reported below rather than during reading.
    reader.endObject()
    // All optional properties present: the primary constructor can be used directly
    if (mask0 == -0x1ffe01) {
      // A missing required key fails here with a missing-property error, unlike the
      // unexpected-null error raised while reading.
      return NodeAssociation(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        nodeType = nodeType ?: throw Util.missingProperty("nodeType", "nodeType",
            reader),
        isFolder = isFolder ?: throw Util.missingProperty("isFolder", "isFolder",
            reader),
        isFile = isFile ?: throw Util.missingProperty("isFile", "isFile", reader),
        modifiedAt = modifiedAt ?: throw Util.missingProperty("modifiedAt",
            "modifiedAt", reader),
        modifiedByUser = modifiedByUser ?: throw
            Util.missingProperty("modifiedByUser", "modifiedByUser", reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt",
            "createdAt", reader),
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
        definition = definition,
        association = association
      )
    } else {
      // Reached when at least one optional key was absent. For example, JSON without parentId
      // leaves 0x400 set, so mask0 is -0x1ffa01 instead of -0x1ffe01. The parameter list is the
      // primary constructor's, followed by an int mask and a marker type; this is the Kotlin
      // signature used for calls that rely on default arguments.
      val localConstructor: Constructor<NodeAssociation> = this.constructorRef
          ?: NodeAssociation::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, Boolean::class.java,
              Boolean::class.java, ZonedDateTime::class.java, UserInfo::class.java,
              ZonedDateTime::class.java, UserInfo::class.java,
              Boolean::class.javaObjectType, String::class.java,
              Boolean::class.javaObjectType, Boolean::class.javaObjectType,
              ContentInfo::class.java, List::class.java, Map::class.java,
              List::class.java, PathInfo::class.java,
              PermissionsInfo::class.java, Definition::class.java,
              AssociationInfo::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Each set bit among positions 9 to 20 of mask0 makes the constructor use that parameter's
      // default in place of the null passed in its slot. The final null fills the marker
      // parameter.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          name ?: throw Util.missingProperty("name", "name", reader),
          nodeType ?: throw Util.missingProperty("nodeType", "nodeType", reader),
          isFolder ?: throw Util.missingProperty("isFolder", "isFolder", reader),
          isFile ?: throw Util.missingProperty("isFile", "isFile", reader),
          modifiedAt ?: throw Util.missingProperty("modifiedAt", "modifiedAt",
              reader),
          modifiedByUser ?: throw Util.missingProperty("modifiedByUser",
              "modifiedByUser", reader),
          createdAt ?: throw Util.missingProperty("createdAt", "createdAt",
              reader),
          createdByUser ?: throw Util.missingProperty("createdByUser",
              "createdByUser", reader),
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

  override fun toJson(writer: JsonWriter, value_: NodeAssociation?) {
    // A null value is refused here; wrapping this adapter with nullSafe() lets nulls be written.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written in the same order as options, optional ones included. Whether a null
    // optional value actually appears in the output depends on the writer's serializeNulls
    // setting.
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
    writer.name("association")
    nullableAssociationInfoAdapter.toJson(writer, value_.association)
    // The object is closed only after all 21 properties have been written, so the output always
    // has the full key set, apart from nulls the writer may omit.
    writer.endObject()
  }
}
