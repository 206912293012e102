package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime

/**
 * A request to share a file by link. nodeId is required; expiresAt defaults to null.
 */
@JsonClass(generateAdapter = true)
data class SharedLinkBodyCreate(
    @Json(name = "nodeId")
    var nodeId: String,
    @Json(name = "expiresAt")
    var expiresAt: ZonedDateTime? = null
)
