package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Request body to add a secondary child association. Both fields are required.
 */
@JsonClass(generateAdapter = true)
data class ChildAssociationBody(
    @Json(name = "childId")
    var childId: String,

    @Json(name = "assocType")
    var assocType: String
)
