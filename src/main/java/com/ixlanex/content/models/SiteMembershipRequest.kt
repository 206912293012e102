package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime

/**
 * A request to join a site. id, createdAt and site are required; message defaults to null when
 * absent.
 */
@JsonClass(generateAdapter = true)
data class SiteMembershipRequest(
    @Json(name = "id")
    var id: String,

    @Json(name = "createdAt")
    var createdAt: ZonedDateTime,

    @Json(name = "site")
    var site: Site,

    @Json(name = "message")
    var message: String? = null
)
