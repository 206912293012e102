package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime

/**
 * A comment on a node. All ten properties are required and non-null.
 */
@JsonClass(generateAdapter = true)
data class Comment(
    @Json(name = "id")
    var id: String,
    @Json(name = "title")
    var title: String,
    @Json(name = "content")
    var content: String,
    @Json(name = "createdBy")
    var createdBy: Person,
    @Json(name = "createdAt")
    var createdAt: ZonedDateTime,
    @Json(name = "edited")
    var edited: Boolean,
    @Json(name = "modifiedBy")
    var modifiedBy: Person,
    @Json(name = "modifiedAt")
    var modifiedAt: ZonedDateTime,
    @Json(name = "canEdit")
    var canEdit: Boolean,
    @Json(name = "canDelete")
    var canDelete: Boolean
)
