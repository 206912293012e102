/*
 * Converts Version objects to and from JSON objects with Moshi. The constructor asks the given
 * Moshi for one child adapter per value type and keeps them for every call. fromJson maps each key
 * through the options table to a local slot and lets the matching child adapter decode the value.
 * It records which optional keys appeared in a bit mask, and checks the required values only after
 * the object has ended. It then builds Version directly when all four optional keys were seen, or
 * otherwise through Kotlin's defaults constructor, which it finds by reflection once and caches.
 * toJson writes the same keys in a fixed order with the same child adapters.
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

public class VersionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Version>() {
  /**
   * selectName returns a key's position in this list, so the order here must match the numbered
   * branches in fromJson: index 0 is id and index 10 is properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "versionComment",
      "name",
      "nodeType",
      "isFolder",
      "isFile",
      "modifiedAt",
      "modifiedByUser",
      "content",
      "aspectNames",
      "properties"
  )

  /**
   * Shared by id, name and nodeType. fromJson can still return null for JSON null, so each
   * required read checks its result itself.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java,
      emptySet(),
      "id"
  )

  /**
   * Same lookup as stringAdapter but typed nullable, so a JSON null is kept as null rather than
   * rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
      String::class.java,
      emptySet(),
      "versionComment"
  )

  /**
   * Looked up with the primitive boolean type and shared by isFolder and isFile.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
      Boolean::class.javaPrimitiveType,
      emptySet(),
      "isFolder"
  )

  /**
   * Moshi has no built-in ZonedDateTime support, so the Moshi passed in must already hold an
   * adapter for it. Otherwise the lookup here fails and the adapter cannot be constructed.
   */
  private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> = moshi.adapter(
      ZonedDateTime::class.java,
      emptySet(),
      "modifiedAt"
  )

  private val userInfoAdapter: JsonAdapter<UserInfo> = moshi.adapter(
      UserInfo::class.java,
      emptySet(),
      "modifiedByUser"
  )

  private val nullableContentInfoAdapter: JsonAdapter<ContentInfo?> = moshi.adapter(
      ContentInfo::class.java,
      emptySet(),
      "content"
  )

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "aspectNames")

  /**
   * Values are typed Any?, so they are decoded by Moshi's generic object handling: JSON objects
   * become maps, arrays become lists and numbers become Double.
   */
  private val nullableMapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Any::class.java), emptySet(), "properties")

  @Volatile
  private var constructorRef: Constructor<Version>? = null

  /**
   * The capacity 29 is the exact length of the text built: 21 characters before the name, 7 for
   * Version and 1 for the closing bracket.
   */
  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Version").append(')') }

  /**
   * If a key repeats, the later value overwrites the earlier one. A JSON null for a required key
   * throws at once with a "was null" message. A required key that never appears throws after the
   * object ends with a "missing" message.
   */
  public override fun fromJson(reader: JsonReader): Version {
    // Every local starts as null so that a key that never appeared can be told apart from one that
    // was read.
    var id: String? = null
    var versionComment: String? = null
    var name: String? = null
    var nodeType: String? = null
    var isFolder: Boolean? = null
    var isFile: Boolean? = null
    var modifiedAt: ZonedDateTime? = null
    var modifiedByUser: UserInfo? = null
    var content: ContentInfo? = null
    var aspectNames: List<String>? = null
    var properties: Map<String, Any?>? = null
    // Each optional property i (1, and 8 to 10) clears bit i once its key is read, even when the
    // value is JSON null. A cleared bit tells the defaults constructor to keep the parsed value. A
    // set bit makes it use Version's declared default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // An unknown key is dropped together with its whole value, including any nested arrays
          // or objects, so reading goes on at the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> {
          versionComment = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        3 -> nodeType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nodeType",
            "nodeType", reader)
        4 -> isFolder = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFolder",
            "isFolder", reader)
        5 -> isFile = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFile",
            "isFile", reader)
        6 -> modifiedAt = zonedDateTimeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("modifiedAt", "modifiedAt", reader)
        7 -> modifiedByUser = userInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "modifiedByUser", "modifiedByUser", reader)
        8 -> {
          content = nullableContentInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000100.inv()
        }
        9 -> {
          aspectNames = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000200.inv()
        }
        10 -> {
          properties = nullableMapOfStringNullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000400.inv()
        }
        else -> Unit
      }
    }
    // The required-value checks come only after this, so an object with a missing key is still
    // read to its end before the error is thrown.
    reader.endObject()
    // Every optional property was present (bits 1 and 8 to 10 cleared): use the primary
    // constructor directly.
    if (mask0 == 0xfffff8fd.toInt()) {
      // Worked example: with all four optional keys present, -1 loses bits 0x2, 0x100, 0x200 and
      // 0x400 and becomes 0xfffff8fd. If only content is absent, bit 0x100 stays set, the mask is
      // 0xfffff9fd, and the reflective path below is taken instead.
      return Version(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        versionComment = versionComment,
        name = name ?: throw Util.missingProperty("name", "name", reader),
        nodeType = nodeType ?: throw Util.missingProperty("nodeType", "nodeType", reader),
        isFolder = isFolder ?: throw Util.missingProperty("isFolder", "isFolder", reader),
        isFile = isFile ?: throw Util.missingProperty("isFile", "isFile", reader),
        modifiedAt = modifiedAt ?: throw Util.missingProperty("modifiedAt", "modifiedAt", reader),
        modifiedByUser = modifiedByUser ?: throw Util.missingProperty("modifiedByUser",
            "modifiedByUser", reader),
        content = content,
        aspectNames = aspectNames,
        properties = properties
          )
    }
    // Some optional properties are missing: use the synthetic defaults constructor with the mask.
    val localConstructor: Constructor<Version> = constructorRef ?:
        Version::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType, ZonedDateTime::class.java, UserInfo::class.java,
        ContentInfo::class.java, List::class.java, Map::class.java, Integer.TYPE,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Concurrent first calls may each do the lookup. Every later call reuses the stored
        // constructor.
        this.constructorRef = it
      }
    // The arguments must follow the parameter list given to getDeclaredConstructor: the eleven
    // values, then the mask, then null for the marker parameter. Exceptions thrown inside Version
    // arrive wrapped in InvocationTargetException on this path but not on the direct path.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        versionComment,
        name ?: throw Util.missingProperty("name", "name", reader),
        nodeType ?: throw Util.missingProperty("nodeType", "nodeType", reader),
        isFolder ?: throw Util.missingProperty("isFolder", "isFolder", reader),
        isFile ?: throw Util.missingProperty("isFile", "isFile", reader),
        modifiedAt ?: throw Util.missingProperty("modifiedAt", "modifiedAt", reader),
        modifiedByUser ?: throw Util.missingProperty("modifiedByUser", "modifiedByUser", reader),
        content,
        aspectNames,
        properties,
        mask0,
        null
        )
  }

  /**
   * Every key is named. However, with a writer whose serializeNulls is off, Moshi drops the name
   * of any property whose value is null, so absent optional values are left out of the output.
   */
  public override fun toJson(writer: JsonWriter, value_: Version?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("versionComment")
    nullableStringAdapter.toJson(writer, value_.versionComment)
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
    writer.name("content")
    nullableContentInfoAdapter.toJson(writer, value_.content)
    writer.name("aspectNames")
    nullableListOfStringAdapter.toJson(writer, value_.aspectNames)
    writer.name("properties")
    nullableMapOfStringNullableAnyAdapter.toJson(writer, value_.properties)
    writer.endObject()
  }
}
