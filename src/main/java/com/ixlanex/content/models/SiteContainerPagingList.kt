/*
 * Model for one page of results: a Pagination object plus a list of SiteContainerEntry items under
 * "entries".
 */
package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SiteContainerPagingList(
    @Json(name = "pagination") @field:Json(name = "pagination")
    var pagination: Pagination,
    @Json(name = "entries") @field:Json(name = "entries")
    var entries: List<SiteContainerEntry>
)
