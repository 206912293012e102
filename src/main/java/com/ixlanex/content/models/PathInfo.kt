package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A node's path: its name and whether it is complete. Both fields are optional and default to
 * null.
 */
@JsonClass(generateAdapter = true)
data class PathInfo(
    @Json(name = "name")
    var name: String? = null,

    @Json(name = "isComplete")
    var isComplete: Boolean? = null
)
