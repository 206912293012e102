package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A peer association from a node to its target. Both fields are required.
 */
@JsonClass(generateAdapter = true)
data class Association(
    @Json(name = "targetId")
    var targetId: String,

    @Json(name = "assocType")
    var assocType: String
)
