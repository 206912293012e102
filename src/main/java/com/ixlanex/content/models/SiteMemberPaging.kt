/*
 * Wraps a SiteMemberPagingList under the JSON key list for Moshi.
 */
package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SiteMemberPaging(
    @Json(name = "list")
    var list: SiteMemberPagingList
)
