package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A person's company. Every property defaults to null, so any subset of keys, even none,
 * deserializes.
 */
@JsonClass(generateAdapter = true)
data class Company(
    /** The name of the organization */
    @Json(name = "organization")
    var organization: String? = null,
    /** The first address line */
    @Json(name = "address1")
    var address1: String? = null,
    /** The second address line */
    @Json(name = "address2")
    var address2: String? = null,
    /** The third address line */
    @Json(name = "address3")
    var address3: String? = null,
    /** The postcode */
    @Json(name = "postcode")
    var postcode: String? = null,
    /** The telephone number */
    @Json(name = "telephone")
    var telephone: String? = null,
    /** The fax number */
    @Json(name = "fax")
    var fax: String? = null,
    /** The email address */
    @Json(name = "email")
    var email: String? = null
)
