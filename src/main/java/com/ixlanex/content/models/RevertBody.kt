package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Request body to revert a node to an earlier version. Both fields are optional and default to
 * null.
 */
@JsonClass(generateAdapter = true)
data class RevertBody(
    @Json(name = "majorVersion")
    var majorVersion: Boolean? = null,

    @Json(name = "comment")
    var comment: String? = null
)
