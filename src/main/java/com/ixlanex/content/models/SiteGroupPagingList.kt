/*
 * Pairs a Pagination with a list of SiteGroupEntry; its JSON adapter requires both.
 */
package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SiteGroupPagingList(
    @Json(name = "pagination")
    var pagination: Pagination,

    @Json(name = "entries")
    var entries: List<SiteGroupEntry>
)
