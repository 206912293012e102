package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The body to create a person. id, firstName, email and password are required; every other field
 * defaults to null.
 */
@JsonClass(generateAdapter = true)
data class PersonBodyCreate(
    /** The id of the new person */
    @Json(name = "id")
    var id: String,
    /** The first name */
    @Json(name = "firstName")
    var firstName: String,
    /** The email address */
    @Json(name = "email")
    var email: String,
    /** The password */
    @Json(name = "password")
    var password: String,
    /** The last name */
    @Json(name = "lastName")
    var lastName: String? = null,
    /** A description of the person */
    @Json(name = "description")
    var description: String? = null,
    /** A chat service id */
    @Json(name = "skypeId")
    var skypeId: String? = null,
    /** A chat service id */
    @Json(name = "googleId")
    var googleId: String? = null,
    /** An instant message id */
    @Json(name = "instantMessageId")
    var instantMessageId: String? = null,
    /** The job title */
    @Json(name = "jobTitle")
    var jobTitle: String? = null,
    /** The location */
    @Json(name = "location")
    var location: String? = null,
    /** The person's company */
    @Json(name = "company")
    var company: Company? = null,
    /** The mobile phone number */
    @Json(name = "mobile")
    var mobile: String? = null,
    /** The telephone number */
    @Json(name = "telephone")
    var telephone: String? = null,
    /** The person's status message */
    @Json(name = "userStatus")
    var userStatus: String? = null,
    /** Whether the account is enabled */
    @Json(name = "enabled")
    var enabled: Boolean? = null,
    /** Whether email notifications are sent to the person */
    @Json(name = "emailNotificationsEnabled")
    var emailNotificationsEnabled: Boolean? = null,
    /** The aspect names of the person */
    @Json(name = "aspectNames")
    var aspectNames: List<String>? = null,
    /** The properties of the person */
    @Json(name = "properties")
    var properties: Map<String, Any?>? = null
)
