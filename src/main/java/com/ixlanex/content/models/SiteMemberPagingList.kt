package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A page of site members. Both properties are required and non-null.
 */
@JsonClass(generateAdapter = true)
data class SiteMemberPagingList(
    @Json(name = "pagination")
    var pagination: Pagination,

    @Json(name = "entries")
    var entries: List<SiteMemberEntry>
)
