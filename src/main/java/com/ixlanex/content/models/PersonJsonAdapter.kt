/*
 * Converts between JSON objects and Person values using Moshi, with one delegate adapter per
 * distinct value type, each obtained from the supplied Moshi instance. fromJson reads the object's
 * fields into local nullable variables and records in a bitmask which optional fields were seen.
 * It then builds Person either through its primary constructor, when every optional field
 * appeared, or through a reflectively loaded default-argument constructor that is cached in
 * constructorRef. toJson writes all 22 names in one fixed order, so the options table, the mask
 * bits and the constructor parameter list must all stay in the same field order.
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
 * A `JsonAdapter` for [Person] with Moshi.
 */
class PersonJsonAdapter(moshi: Moshi) : JsonAdapter<Person>() {
    /**
     * selectName returns the position of a matched name in this list, so the when branches 0 to 21
     * and the mask bits 1 shl n depend on this exact order; adding or reordering a name means
     * updating all three.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "firstName", "email",
            "enabled", "lastName", "displayName", "description", "avatarId", "skypeId",
            "googleId", "instantMessageId", "jobTitle", "location", "company", "mobile",
            "telephone", "statusUpdatedAt", "userStatus", "emailNotificationsEnabled",
            "aspectNames", "properties", "capabilities")

    /**
     * Shared by the three required text fields, id, firstName and email; a null from it is treated
     * as an error in fromJson, unlike the nullable adapter below.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.java, emptySet(), "enabled")

    /**
     * One instance serves every optional text field, from lastName through userStatus, in both
     * reading and writing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "lastName")

    private val nullableCompanyAdapter: JsonAdapter<Company?> = moshi.adapter(Company::class.java, emptySet(), "company")

    private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> = moshi.adapter(ZonedDateTime::class.java,
            emptySet(), "statusUpdatedAt")

    /**
     * Uses the boxed Boolean type because emailNotificationsEnabled may be null, while enabled
     * above uses the primitive type.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "emailNotificationsEnabled")

    /**
     * Built with Types.newParameterizedType so that Moshi resolves an adapter for a list of
     * strings rather than a raw List.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String?>?> =
            moshi.adapter<List<String?>>(Types.newParameterizedType(List::class.java, String::class.java),
                    emptySet(), "aspectNames")

    /**
     * Values of the properties map are typed as Any, so their shape is left to Moshi's handling of
     * arbitrary JSON values.
     */
    private val nullableMapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>?> =
            moshi.adapter<Map<String, Any?>>(Types.newParameterizedType(MutableMap::class.java, String::class.java,
                    Any::class.java), emptySet(), "properties")

    private val nullableCapabilitiesAdapter: JsonAdapter<Capabilities?> = moshi.adapter(Capabilities::class.java,
            emptySet(), "capabilities")

    @Volatile
    private var constructorRef: Constructor<Person>? = null

    /**
     * Capacity 28 is sized for the label built here, so the builder need not grow.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Person").append(')')
    }

    /**
     * Throws when a required field is absent or explicitly null; unknown names are skipped, and a
     * repeated name overwrites the earlier value because each branch simply assigns.
     */
    override fun fromJson(reader: JsonReader): Person {
        var id: String? = null
        var firstName: String? = null
        var email: String? = null
        var enabled: Boolean? = null
        var lastName: String? = null
        var displayName: String? = null
        var description: String? = null
        var avatarId: String? = null
        var skypeId: String? = null
        var googleId: String? = null
        var instantMessageId: String? = null
        var jobTitle: String? = null
        var location: String? = null
        var company: Company? = null
        var mobile: String? = null
        var telephone: String? = null
        var statusUpdatedAt: ZonedDateTime? = null
        var userStatus: String? = null
        var emailNotificationsEnabled: Boolean? = null
        var aspectNames: List<String?>? = null
        var properties: Map<String, Any?>? = null
        var capabilities: Capabilities? = null

        // Starts with every bit set; reading optional field n clears bit n, so a set bit later
        // tells the constructor to use that parameter's default. An explicit JSON null also clears
        // the bit, so null is passed instead of the default.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes follow the options table; for example company is index 13 and clears
            // 0x00002000, which is 1 shl 13.
            when (reader.selectName(options)) {
                // A present but null required value fails here with unexpectedNull, whereas an
                // absent one fails later with missingProperty.
                0 -> id = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("id", "id", reader)
                1 -> firstName = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("firstName", "firstName", reader)
                2 -> email = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("email", "email", reader)
                3 -> enabled = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("enabled", "enabled", reader)
                4 -> {
                    lastName = nullableStringAdapter.fromJson(reader)
                    // Clearing is idempotent, so a duplicate lastName leaves the mask unchanged
                    // and only replaces the value.
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    displayName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    avatarId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    skypeId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    googleId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000200.inv()
                }
                10 -> {
                    instantMessageId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000400.inv()
                }
                11 -> {
                    jobTitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000800.inv()
                }
                12 -> {
                    location = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00001000.inv()
                }
                13 -> {
                    company = nullableCompanyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00002000.inv()
                }
                14 -> {
                    mobile = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00004000.inv()
                }
                15 -> {
                    telephone = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00008000.inv()
                }
                16 -> {
                    statusUpdatedAt = nullableZonedDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00010000.inv()
                }
                17 -> {
                    userStatus = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00020000.inv()
                }
                18 -> {
                    emailNotificationsEnabled = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00040000.inv()
                }
                19 -> {
                    aspectNames = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00080000.inv()
                }
                20 -> {
                    properties = nullableMapOfStringNullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00100000.inv()
                }
                21 -> {
                    capabilities = nullableCapabilitiesAdapter.fromJson(reader)
                    // Index 21 is the last field, so the highest mask bit any branch clears is bit
                    // 21.
                    mask0 = mask0 and 0x00200000.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name must be skipped before its value so that the reader is positioned
                    // at the next name.
                    reader.skipValue()
                }
            }
        }
        // The required checks below run after the whole object is consumed, so a missing required
        // field is reported only at the end.
        reader.endObject()
        // All optional properties were present, so the primary constructor can be used directly.
        if (mask0 == 0xffc0000f.toInt()) {
            // Reached when bits 4 to 21 are all clear, meaning the mask equals 0xffc0000f: bits 0
            // to 3 of the required fields and the unused bits 22 to 31 are still set.
            return Person(
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
                    email = email ?: throw Util.missingProperty("email", "email", reader),
                    enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
                    lastName = lastName,
                    displayName = displayName,
                    description = description,
                    avatarId = avatarId,
                    skypeId = skypeId,
                    googleId = googleId,
                    instantMessageId = instantMessageId,
                    jobTitle = jobTitle,
                    location = location,
                    company = company,
                    mobile = mobile,
                    telephone = telephone,
                    statusUpdatedAt = statusUpdatedAt,
                    userStatus = userStatus,
                    emailNotificationsEnabled = emailNotificationsEnabled,
                    aspectNames = aspectNames,
                    properties = properties,
                    capabilities = capabilities
            )
        } else {
            // The parameter list mirrors Person's 22 properties in order, followed by the Int mask
            // and the marker type of Kotlin's default-argument constructor; a change to Person's
            // constructor must be reflected here.
            val localConstructor: Constructor<Person> = this.constructorRef ?:
            Person::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java,
                    Boolean::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, Company::class.java, String::class.java, String::class.java,
                    ZonedDateTime::class.java, String::class.java, Boolean::class.javaObjectType, List::class.java, Map::class.java,
                    Capabilities::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // For example, JSON with only the four required fields and lastName leaves the mask at
            // 0xffffffef, so displayName through capabilities get their defaults while lastName
            // receives the read value.
            return localConstructor.newInstance(
                    id ?: throw Util.missingProperty("id", "id", reader),
                    firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
                    email ?: throw Util.missingProperty("email", "email", reader),
                    enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
                    lastName,
                    displayName,
                    description,
                    avatarId,
                    skypeId,
                    googleId,
                    instantMessageId,
                    jobTitle,
                    location,
                    company,
                    mobile,
                    telephone,
                    statusUpdatedAt,
                    userStatus,
                    emailNotificationsEnabled,
                    aspectNames,
                    properties,
                    capabilities,
                    mask0,
                    /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Every name is written even when its value is null; with Moshi's JsonWriter, such null
     * entries are omitted unless serializeNulls is enabled on the writer.
     */
    override fun toJson(writer: JsonWriter, value_: Person?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output order matches the options table; fromJson does not depend on this order, but
        // keeping the two aligned makes their correspondence easy to check.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("firstName")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("enabled")
        booleanAdapter.toJson(writer, value_.enabled)
        writer.name("lastName")
        // Nullable delegates write a JSON null for absent values rather than throwing.
        nullableStringAdapter.toJson(writer, value_.lastName)
        writer.name("displayName")
        nullableStringAdapter.toJson(writer, value_.displayName)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("avatarId")
        nullableStringAdapter.toJson(writer, value_.avatarId)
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
        writer.name("statusUpdatedAt")
        nullableZonedDateTimeAdapter.toJson(writer, value_.statusUpdatedAt)
        writer.name("userStatus")
        nullableStringAdapter.toJson(writer, value_.userStatus)
        writer.name("emailNotificationsEnabled")
        nullableBooleanAdapter.toJson(writer, value_.emailNotificationsEnabled)
        writer.name("aspectNames")
        nullableListOfStringAdapter.toJson(writer, value_.aspectNames)
        writer.name("properties")
        nullableMapOfStringNullableAnyAdapter.toJson(writer, value_.properties)
        writer.name("capabilities")
        nullableCapabilitiesAdapter.toJson(writer, value_.capabilities)
        // Closing the object completes the value; the writer's state after this call is left to
        // the caller.
        writer.endObject()
    }
}
