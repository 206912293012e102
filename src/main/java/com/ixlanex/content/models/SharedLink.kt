package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime

/**
 * A shared link to a file. id is required; the other properties default to null.
 */
@JsonClass(generateAdapter = true)
data class SharedLink(
    @Json(name = "id")
    var id: String,
    @Json(name = "nodeId")
    var nodeId: String? = null,
    @Json(name = "name")
    var name: String? = null,
    @Json(name = "expiresAt")
    var expiresAt: ZonedDateTime? = null
)
