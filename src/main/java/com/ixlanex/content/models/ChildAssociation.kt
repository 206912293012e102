package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A secondary child association from a parent node to a child. Both fields are required.
 */
@JsonClass(generateAdapter = true)
data class ChildAssociation(
    @Json(name = "childId")
    var childId: String,

    @Json(name = "assocType")
    var assocType: String
)
