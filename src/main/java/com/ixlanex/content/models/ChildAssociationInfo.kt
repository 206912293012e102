/*
 * Pairs an assocType string with an isPrimary flag, and the JSON adapter requires both values.
 */
package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChildAssociationInfo(
    @field:Json(name = "assocType") var assocType: String,
    @field:Json(name = "isPrimary") var isPrimary: Boolean
)
