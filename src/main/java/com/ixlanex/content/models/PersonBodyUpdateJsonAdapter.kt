/*
 * Converts PersonBodyUpdate to and from JSON objects with Moshi, handing each property's value to
 * a per-type adapter obtained once from the Moshi instance at construction. fromJson accepts keys
 * in any order, matches them against the options table by index, and records in a bitmask which of
 * the 19 properties appeared. That mask decides whether to call the primary constructor directly
 * or the default-filling constructor, which is found by reflection and cached in constructorRef.
 * toJson writes all 19 keys in a fixed order. Apart from that cached constructor, the adapter
 * keeps no state between calls.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for PersonBodyUpdate
 */
internal class PersonBodyUpdateJsonAdapter(moshi: Moshi) : JsonAdapter<PersonBodyUpdate>() {
  /**
   * The order of these names is the contract with fromJson. selectName returns a name's position
   * here, so index 0 is firstName and 18 is properties, and each when branch and mask bit is tied
   * to that index. Reordering or inserting a name means renumbering the branches and mask
   * constants together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("firstName", "lastName",
      "description", "email", "skypeId", "googleId", "instantMessageId", "jobTitle", "location",
      "company", "mobile", "telephone", "userStatus", "enabled", "emailNotificationsEnabled",
      "password", "oldPassword", "aspectNames", "properties")


  /**
   * A single nullable String adapter serves all 14 String properties, both when reading and when
   * writing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "firstName")

  private val nullableCompanyAdapter: JsonAdapter<Company?> = moshi.adapter(Company::class.java,
      emptySet(), "company")

  /**
   * javaObjectType selects the boxed java.lang.Boolean, so a JSON null can be held. The reflective
   * constructor lookup below must name this same boxed type.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "enabled")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "aspectNames")

  /**
   * Values are typed as Any, so Moshi's built-in object adapter decodes them into standard types.
   * For example, {"n": 1} yields the value 1.0 as a Double, nested objects become maps and arrays
   * become lists.
   */
  private val nullableMapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "properties")

  @Volatile
  private var constructorRef: Constructor<PersonBodyUpdate>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("PersonBodyUpdate").append(')')
    }

  /**
   * Keys absent from the input leave their local null and their mask bit set. Unrecognised keys
   * are skipped. A key that appears twice is read both times, and the later value wins.
   */
  override fun fromJson(reader: JsonReader): PersonBodyUpdate {
    var firstName: String? = null
    var lastName: String? = null
    var description: String? = null
    var email: String? = null
    var skypeId: String? = null
    var googleId: String? = null
    var instantMessageId: String? = null
    var jobTitle: String? = null
    var location: String? = null
    var company: Company? = null
    var mobile: String? = null
    var telephone: String? = null
    var userStatus: String? = null
    var enabled: Boolean? = null
    var emailNotificationsEnabled: Boolean? = null
    var password: String? = null
    var oldPassword: String? = null
    var aspectNames: List<String>? = null
    var properties: Map<String, Any?>? = null
    // All 32 bits start set, and each recognised key clears the bit at its options index. Only
    // bits 0 to 18 are used, so the upper 13 bits stay set throughout.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here still clears the bit. An explicit null therefore overrides the
          // property's default, while an absent key keeps it.
          firstName = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          lastName = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          description = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 2).inv()
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          email = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 3).inv()
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          skypeId = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 4).inv()
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          googleId = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 5).inv()
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          instantMessageId = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 6).inv()
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          jobTitle = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 7).inv()
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          location = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 8).inv()
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          company = nullableCompanyAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 9).inv()
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          mobile = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 10).inv()
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          telephone = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 11).inv()
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          userStatus = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 12).inv()
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          enabled = nullableBooleanAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 13).inv()
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          emailNotificationsEnabled = nullableBooleanAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 14).inv()
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          password = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 15).inv()
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          oldPassword = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 16).inv()
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          aspectNames = nullableListOfStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 17).inv()
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          properties = nullableMapOfStringNullableAnyAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 18).inv()
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        -1 -> {
          // -1 means the name is not in options. Both the name and its whole value, including any
          // nested object or array, must be consumed, or the next hasNext/selectName would read
          // from the wrong position.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // 0xfff80000 is the starting mask with bits 0 through 18 all cleared. For example, input with
    // only firstName and email clears bits 0 and 3, giving 0xfffffff6. The else branch then runs,
    // and the other 17 properties receive their defaults.
    return if (mask0 == 0xfff80000.toInt()) {
      // Every property was present, so the primary constructor can be called directly
      PersonBodyUpdate(
          firstName = firstName,
          lastName = lastName,
          description = description,
          email = email,
          skypeId = skypeId,
          googleId = googleId,
          instantMessageId = instantMessageId,
          jobTitle = jobTitle,
          location = location,
          company = company,
          mobile = mobile,
          telephone = telephone,
          userStatus = userStatus,
          enabled = enabled,
          emailNotificationsEnabled = emailNotificationsEnabled,
          password = password,
          oldPassword = oldPassword,
          aspectNames = aspectNames,
          properties = properties
      )
    } else {
      // Reflectively invoke the synthetic constructor that includes defaults
      var localConstructor = constructorRef
      if (localConstructor == null) {
        // The parameter list must match the Kotlin default-arguments constructor exactly: the 19
        // property types in declaration order, then a primitive int for the mask, then the marker
        // type. If PersonBodyUpdate gains, loses, retypes or reorders a property, this lookup
        // throws NoSuchMethodException on the first partial decode.
        localConstructor = PersonBodyUpdate::class.java.getDeclaredConstructor(
          String::class.java, // firstName
          String::class.java, // lastName
          String::class.java, // description
          String::class.java, // email
          String::class.java, // skypeId
          String::class.java, // googleId
          String::class.java, // instantMessageId
          String::class.java, // jobTitle
          String::class.java, // location
          Company::class.java, // company
          String::class.java, // mobile
          String::class.java, // telephone
          String::class.java, // userStatus
          Boolean::class.javaObjectType, // enabled
          Boolean::class.javaObjectType, // emailNotificationsEnabled
          String::class.java, // password
          String::class.java, // oldPassword
          List::class.java, // aspectNames
          Map::class.java, // properties
          Integer.TYPE, // $mask
          Util.DEFAULT_CONSTRUCTOR_MARKER
      )

        // The cache is written only after a successful lookup, so a failed lookup leaves it null
        // and is retried on the next call.
        this@PersonBodyUpdateJsonAdapter.constructorRef = localConstructor
      }
      // The mask tells the constructor which arguments to replace with defaults, where a set bit
      // means the key was absent. The final null fills the marker parameter, which only serves to
      // give this constructor a distinct signature.
      localConstructor.newInstance(
          firstName,
          lastName,
          description,
          email,
          skypeId,
          googleId,
          instantMessageId,
          jobTitle,
          location,
          company,
          mobile,
          telephone,
          userStatus,
          enabled,
          emailNotificationsEnabled,
          password,
          oldPassword,
          aspectNames,
          properties,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all 19 keys in the same order as options, whatever was present when the object was
   * read. Null properties are written as JSON null, and JsonWriter omits such a value together
   * with its name unless serializeNulls is enabled.
   */
  override fun toJson(writer: JsonWriter, value_: PersonBodyUpdate?) {
    if (value_ == null) {
      // A null object is rejected rather than written. Callers that need null support wrap the
      // adapter with the nullSafe() named in the message.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("firstName")
    nullableStringAdapter.toJson(writer, value_.firstName)

    writer.name("lastName")
    nullableStringAdapter.toJson(writer, value_.lastName)

    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)

    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)

    writer.name("skypeId")
    nullableStringAdapter.toJson(writer, value_.skypeId)

    writer.name("googleId")
    nullableStringAdapter.toJson(writer, value_.googleId)

    writer.name("instantMessageId")
    nullableStringAdapter.toJson(writer, value_.instantMessageId)

    writer.name("jobTitle")
    nullableStringAdapter.toJson(writer, value_.jobTitle)

    writer.name("location")
    nullableStringAdapter.toJson(writer, value_.location)

    writer.name("company")
    nullableCompanyAdapter.toJson(writer, value_.company)

    writer.name("mobile")
    nullableStringAdapter.toJson(writer, value_.mobile)

    writer.name("telephone")
    nullableStringAdapter.toJson(writer, value_.telephone)

    writer.name("userStatus")
    nullableStringAdapter.toJson(writer, value_.userStatus)

    writer.name("enabled")
    nullableBooleanAdapter.toJson(writer, value_.enabled)

    writer.name("emailNotificationsEnabled")
    nullableBooleanAdapter.toJson(writer, value_.emailNotificationsEnabled)

    writer.name("password")
    nullableStringAdapter.toJson(writer, value_.password)

    writer.name("oldPassword")
    nullableStringAdapter.toJson(writer, value_.oldPassword)

    writer.name("aspectNames")
    nullableListOfStringAdapter.toJson(writer, value_.aspectNames)

    writer.name("properties")
    nullableMapOfStringNullableAnyAdapter.toJson(writer, value_.properties)

    writer.endObject()
  }
}
