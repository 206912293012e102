package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Request body to add a peer association to a target node. Both fields are required.
 */
@JsonClass(generateAdapter = true)
data class AssociationBody(
    @Json(name = "targetId")
    var targetId: String,

    @Json(name = "assocType")
    var assocType: String
)
