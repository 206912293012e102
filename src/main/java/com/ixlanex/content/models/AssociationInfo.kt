/*
 * A Moshi-mapped model that carries a single non-null assocType string.
 */
package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AssociationInfo(
    @Json(name = "assocType")
    var assocType: String
)
