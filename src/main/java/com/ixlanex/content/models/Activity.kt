package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime

/**
 * One activity in a person's feed. The first four fields are required; siteId, postedAt and
 * activitySummary default to null when the JSON leaves them out.
 */
@JsonClass(generateAdapter = true)
data class Activity(
    /** The id of the person who performed the activity */
    @Json(name = "postPersonId")
    var postPersonId: String,
    /** The id of the activity */
    @Json(name = "id")
    var id: Long,
    /** The id of the person whose feed holds the activity */
    @Json(name = "feedPersonId")
    var feedPersonId: String,
    /** The type of the activity */
    @Json(name = "activityType")
    var activityType: String,
    /** The id of the site the activity happened in */
    @Json(name = "siteId")
    var siteId: String? = null,
    /** When the activity was posted; the caller's Moshi must hold a ZonedDateTime adapter */
    @Json(name = "postedAt")
    var postedAt: ZonedDateTime? = null,
    /** Details of the activity as name/value pairs */
    @Json(name = "activitySummary")
    var activitySummary: Map<String, String>? = null
)
