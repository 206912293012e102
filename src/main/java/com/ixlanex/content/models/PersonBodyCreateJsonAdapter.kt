/*
 * Reads and writes PersonBodyCreate as a JSON object with Moshi, one key per constructor
 * parameter. fromJson fills a local variable per key, requiring id, firstName, email and password
 * and tracking which of the other fifteen keys appeared in a bit mask. If all fifteen appeared it
 * calls the primary constructor; otherwise it calls the Kotlin default-argument constructor, found
 * by reflection and cached, so absent keys take the class defaults. toJson writes all nineteen
 * keys in a fixed order.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PersonBodyCreateJsonAdapter(moshi: Moshi) : JsonAdapter<PersonBodyCreate>() {
  /**
   * selectName returns a key's index in this list: 0 for "id" through 18 for "properties". The
   * when branches and the mask bits (key n clears bit 1 shl n) depend on this order, so reordering
   * or inserting names means updating both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "firstName",
      "email",
      "password",
      "lastName",
      "description",
      "skypeId",
      "googleId",
      "instantMessageId",
      "jobTitle",
      "location",
      "company",
      "mobile",
      "telephone",
      "userStatus",
      "enabled",
      "emailNotificationsEnabled",
      "aspectNames",
      "properties")

  /**
   * Used for the four required fields; a JSON null read through it yields null, which fromJson
   * turns into an unexpectedNull error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * This one adapter serves every optional string field, not only lastName.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "lastName")

  private val nullableCompanyAdapter: JsonAdapter<Company?> =
      moshi.adapter(Company::class.java, emptySet(), "company")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enabled")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
          "aspectNames")

  private val nullableMapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
          emptySet(), "properties")

  /**
   * The capacity of 38 is exactly the length of "GeneratedJsonAdapter(PersonBodyCreate)".
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("PersonBodyCreate").append(')') }

  /**
   * Caches the reflected default-argument constructor. Volatile makes a stored value visible
   * across threads; two threads racing on first use both look up the same constructor and store
   * it, which is harmless.
   */
  @Volatile
  private var constructorRef: Constructor<PersonBodyCreate>? = null

/**
 * Absent required keys are caught only after the whole object is read. An explicit null for a
 * required key fails as soon as it is read.
 */
override fun fromJson(reader: JsonReader): PersonBodyCreate {
var id: String? = null
    var firstName: String? = null
    var email: String? = null
    var password: String? = null
    var lastName: String? = null
    var description: String? = null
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
    var aspectNames: List<String>? = null
    var properties: Map<String, Any?>? = null
    // All 32 bits start set. Reading optional key n clears bit n, for bits 4 to 18, so a bit still
    // set afterwards means that key never appeared, even if its JSON value was null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, and clearing its bit again changes nothing.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are dropped together with their values, whatever shape those values have.
          reader.skipName()
          reader.skipValue()
        }
        // The elvis throw separates a present-but-null id from an absent one, which is reported
        // later through missingProperty.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName",
            "firstName", reader)
        2 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
            reader)
        3 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
            "password", reader)
        4 -> {
          lastName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          skypeId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          googleId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          instantMessageId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          jobTitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          location = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          company = nullableCompanyAdapter.fromJson(reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          mobile = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          telephone = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2000.inv()
        }
        14 -> {
          userStatus = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4000.inv()
        }
        15 -> {
          enabled = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x8000.inv()
        }
        16 -> {
          emailNotificationsEnabled = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x10000.inv()
        }
        17 -> {
          aspectNames = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20000.inv()
        }
        18 -> {
          properties = nullableMapOfStringNullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0x40000.inv()
        }
      }
    }
    reader.endObject()
    // 0xfff8000f has bits 0–3 and 19–31 set and bits 4–18 clear, which is only the case when every
    // optional key was read. For example, JSON holding only the required keys plus lastName leaves
    // mask0 = 0xffffffef, which fails this test and goes to the reflective path.
    if (mask0 == 0xfff8000f.toInt()) {
      // Every optional property was present, so the primary constructor can be called directly
  return PersonBodyCreate(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
        email = email ?: throw Util.missingProperty("email", "email", reader),
        password = password ?: throw Util.missingProperty("password", "password", reader),
        lastName = lastName,
        description = description,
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
        aspectNames = aspectNames,
        properties = properties
      )
    }
  // Some optional properties were absent; the synthetic constructor applies their defaults
    var localConstructor: Constructor<PersonBodyCreate>? = this.constructorRef
    if (localConstructor == null) {
      // The parameter list is the nineteen property types in declaration order, then an Int mask,
      // then Moshi's marker type. This is the shape of the synthetic constructor Kotlin generates
      // for default arguments. Changing a property's type or order in PersonBodyCreate requires
      // the same change here.
      localConstructor = PersonBodyCreate::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Company::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Boolean::class.javaObjectType,
          Boolean::class.javaObjectType,
          List::class.java,
          Map::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
      )
      this.constructorRef = localConstructor
    }
    // mask0 tells the constructor which parameters to replace with their defaults: the set bits,
    // such as 0x20 for an absent description. The trailing null fills the marker slot. The
    // required fields are still checked here because they have no defaults.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
        email ?: throw Util.missingProperty("email", "email", reader),
        password ?: throw Util.missingProperty("password", "password", reader),
        lastName,
        description,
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
        aspectNames,
        properties,
        mask0,
        null
    )
  }

  /**
   * Writes every property under the same names that fromJson reads, so output from this method
   * reads back into an equal set of constructor arguments.
   */
  override fun toJson(writer: JsonWriter, value_: PersonBodyCreate?) {
    if (value_ == null) {
      // A null object cannot be written here. Callers wanting a JSON null must wrap the adapter
      // with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Optional fields are written even when null. Whether a null-valued name actually appears in
    // the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("firstName")
    stringAdapter.toJson(writer, value_.firstName)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("password")
    stringAdapter.toJson(writer, value_.password)
    writer.name("lastName")
    nullableStringAdapter.toJson(writer, value_.lastName)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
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
    writer.name("aspectNames")
    nullableListOfStringAdapter.toJson(writer, value_.aspectNames)
    writer.name("properties")
    nullableMapOfStringNullableAnyAdapter.toJson(writer, value_.properties)
    writer.endObject()
  }
}
