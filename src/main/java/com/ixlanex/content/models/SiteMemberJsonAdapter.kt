/*
 * Converts SiteMember objects to and from JSON objects keyed id, person, role and isMemberOfGroup,
 * handing each value to an adapter fetched from Moshi at construction. Reading collects the four
 * values, skips unknown keys and records in a bit mask whether isMemberOfGroup appeared. That mask
 * decides between calling the constructor directly and calling Kotlin's synthetic default-argument
 * constructor, which is found by reflection and cached.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SiteMemberJsonAdapter(moshi: Moshi) : JsonAdapter<SiteMember>() {
  /**
   * The key order fixes the indices matched in fromJson: 0 is id, 1 is person, 2 is role and 3 is
   * isMemberOfGroup.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "person", "role",
      "isMemberOfGroup")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  private val personAdapter: JsonAdapter<Person> = moshi.adapter<Person>(Person::class.java,
      emptySet(), "person")

  private val roleEnumAdapter: JsonAdapter<SiteMember.RoleEnum> =
      moshi.adapter<SiteMember.RoleEnum>(SiteMember.RoleEnum::class.java, emptySet(), "role")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
      emptySet(), "isMemberOfGroup")

  /**
   * Concurrent first calls may each look up the constructor and store it, and later calls reuse
   * the stored one.
   */
  @Volatile
  private var constructorRef: Constructor<SiteMember>? = null

  override fun toString(): String = "GeneratedJsonAdapter(SiteMember)"

  override fun fromJson(reader: JsonReader): SiteMember {
    var id: String? = null
    var person: Person? = null
    var role: SiteMember.RoleEnum? = null
    var isMemberOfGroup: Boolean? = null
    // Every bit starts set, so each parameter that has a default is marked as needing it until its
    // key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> person = personAdapter.fromJson(reader) ?: throw Util.unexpectedNull("person",
            "person", reader)
        2 -> role = roleEnumAdapter.fromJson(reader) ?: throw Util.unexpectedNull("role", "role",
            reader)
        3 -> {
          // An explicit JSON null is accepted here and still clears the bit, so null is passed
          // instead of the default.
          isMemberOfGroup = nullableBooleanAdapter.fromJson(reader)
          // Mask out the missing bit 4
          mask0 = mask0 and 8.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bit 3 (value 8) of -1 gives -9, so isMemberOfGroup was present and the constructor
    // is called directly. If the key was absent, mask0 stays -1 and the reflective path supplies
    // the default.
    if (mask0 == -9) {
      return SiteMember(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          person = person ?: throw Util.missingProperty("person", "person", reader),
          role = role ?: throw Util.missingProperty("role", "role", reader),
          isMemberOfGroup = isMemberOfGroup
      )
    } else {
      var localConstructor = constructorRef
      if (localConstructor == null) {
        // The synthetic constructor takes the four properties, then the int mask, then a marker
        // parameter, which is passed as null below.
        localConstructor = SiteMember::class.java.getDeclaredConstructor(String::class.java,
            Person::class.java, SiteMember.RoleEnum::class.java, Boolean::class.javaObjectType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      return localConstructor!!.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          person ?: throw Util.missingProperty("person", "person", reader),
          role ?: throw Util.missingProperty("role", "role", reader),
          isMemberOfGroup,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SiteMember?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("person")
    personAdapter.toJson(writer, value_.person)
    writer.name("role")
    roleEnumAdapter.toJson(writer, value_.role)
    writer.name("isMemberOfGroup")
    nullableBooleanAdapter.toJson(writer, value_.isMemberOfGroup)
    writer.endObject()
  }
}
