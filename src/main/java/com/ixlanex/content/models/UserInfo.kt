package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Names a user, as on a node's creator or modifier. Both fields are required.
 */
@JsonClass(generateAdapter = true)
data class UserInfo(
    @Json(name = "id")
    var id: String,

    @Json(name = "displayName")
    var displayName: String
)
