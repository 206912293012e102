package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime

/**
 * A favorite of the user. targetGuid and target are required; the other properties default to
 * null.
 */
@JsonClass(generateAdapter = true)
data class Favorite(
    @Json(name = "targetGuid")
    var targetGuid: String,
    @Json(name = "allowableOperations")
    var allowableOperations: List<String>? = null,
    @Json(name = "target")
    var target: FavoriteTarget,
    @Json(name = "createdAt")
    var createdAt: ZonedDateTime? = null,
    @Json(name = "properties")
    var properties: Map<String, Any?>? = null
)
