/*
 * Wraps one SiteMember under the JSON key entry for Moshi.
 */
package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SiteMemberEntry(
    @Json(name = "entry")
    var entry: SiteMember
)
