package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime

/**
 * A person. id, firstName, email and enabled are required; every other field defaults to null.
 */
@JsonClass(generateAdapter = true)
data class Person(
    /** The id of the person */
    @Json(name = "id")
    var id: String,
    /** The first name */
    @Json(name = "firstName")
    var firstName: String,
    /** The email address */
    @Json(name = "email")
    var email: String,
    /** Whether the account is enabled */
    @Json(name = "enabled")
    var enabled: Boolean,
    /** The last name */
    @Json(name = "lastName")
    var lastName: String? = null,
    /** The name to display */
    @Json(name = "displayName")
    var displayName: String? = null,
    /** A description of the person */
    @Json(name = "description")
    var description: String? = null,
    /** The id of the person's avatar */
    @Json(name = "avatarId")
    var avatarId: String? = null,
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
    /** When the status was last updated */
    @Json(name = "statusUpdatedAt")
    var statusUpdatedAt: ZonedDateTime? = null,
    /** The person's status message */
    @Json(name = "userStatus")
    var userStatus: String? = null,
    /** Whether email notifications are sent to the person */
    @Json(name = "emailNotificationsEnabled")
    var emailNotificationsEnabled: Boolean? = null,
    /** The aspect names of the person */
    @Json(name = "aspectNames")
    var aspectNames: List<String?>? = null,
    /** The properties of the person */
    @Json(name = "properties")
    var properties: Map<String, Any?>? = null,
    /** What the person may do */
    @Json(name = "capabilities")
    var capabilities: Capabilities? = null
)
