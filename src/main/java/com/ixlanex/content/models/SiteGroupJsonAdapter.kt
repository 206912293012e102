/*
 * Reads and writes SiteGroup, using a Moshi adapter for each field type and a bitmask that records
 * whether isMemberOfGroup was given. fromJson fills locals in any key order, then calls the
 * primary constructor if the key was present. If the key was absent, it calls the Kotlin
 * default-arguments constructor, found by reflection and cached in constructorRef.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * id, group and role are required; isMemberOfGroup may be null or absent, and an absent one takes
 * the constructor default.
 */
class SiteGroupJsonAdapter(moshi: Moshi) : JsonAdapter<SiteGroup>() {
  /**
   * The when branches in fromJson depend on this order: id is 0, group 1, role 2 and
   * isMemberOfGroup 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "group", "role",
      "isMemberOfGroup")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  private val groupAdapter: JsonAdapter<Group> = moshi.adapter<Group>(Group::class.java,
      emptySet(), "group")

  private val roleEnumAdapter: JsonAdapter<SiteGroup.RoleEnum> =
      moshi.adapter<SiteGroup.RoleEnum>(SiteGroup.RoleEnum::class.java, emptySet(), "role")

  /**
   * javaObjectType asks Moshi for the boxed Boolean adapter, so a JSON null can be read as null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
      emptySet(), "isMemberOfGroup")

  @Volatile
  private var constructorRef: Constructor<SiteGroup>? = null

  override fun toString(): String = buildString(31) {
    append("GeneratedJsonAdapter(").append("SiteGroup").append(')')
  }

  override fun fromJson(reader: JsonReader): SiteGroup {
    var id: String? = null
    var group: Group? = null
    var role: SiteGroup.RoleEnum? = null
    var isMemberOfGroup: Boolean? = null
    // Starts as all ones; only bit 3 is ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> group = groupAdapter.fromJson(reader) ?: throw Util.unexpectedNull("group",
            "group", reader)
        2 -> role = roleEnumAdapter.fromJson(reader) ?: throw Util.unexpectedNull("role", "role",
            reader)
        3 -> {
          isMemberOfGroup = nullableBooleanAdapter.fromJson(reader)
          // Clears bit 3 for isMemberOfGroup.
          mask0 = mask0 and 8.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -9 is all ones with bit 3 cleared, meaning the isMemberOfGroup key appeared, even with a
    // null value; for example a body ending in "isMemberOfGroup":true leaves mask0 = -1 and
    // 8.inv() = -9.
    if (mask0 == -9) {
      return SiteGroup(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          group = group ?: throw Util.missingProperty("group", "group", reader),
          role = role ?: throw Util.missingProperty("role", "role", reader),
          isMemberOfGroup = isMemberOfGroup
      )
    } else {
      // Without the key, mask0 stays -1 and this reflective path runs; two threads may both look
      // up the constructor, and whichever result is stored last is kept.
      var localConstructor = constructorRef
      if (localConstructor == null) {
        // The synthetic constructor takes the four properties, then the int mask and a marker
        // argument.
        localConstructor = SiteGroup::class.java.getDeclaredConstructor(String::class.java,
            Group::class.java, SiteGroup.RoleEnum::class.java, Boolean::class.javaObjectType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // Bit 3 set in the passed mask makes Kotlin use the declared default for isMemberOfGroup;
      // the null passed last fills the marker slot.
      return localConstructor!!.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          group ?: throw Util.missingProperty("group", "group", reader),
          role ?: throw Util.missingProperty("role", "role", reader),
          isMemberOfGroup,
          mask0,
          null
      )
    }
  }

  /**
   * isMemberOfGroup is always named; a null one is left out unless the writer serializes nulls.
   */
  override fun toJson(writer: JsonWriter, value_: SiteGroup?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("group")
    groupAdapter.toJson(writer, value_.group)
    writer.name("role")
    roleEnumAdapter.toJson(writer, value_.role)
    writer.name("isMemberOfGroup")
    nullableBooleanAdapter.toJson(writer, value_.isMemberOfGroup)
    writer.endObject()
  }
}
