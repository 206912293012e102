/*
 * Holds one page of preference entries together with its Pagination, both required in JSON.
 */
package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PreferencePagingList(
    @Json(name = "pagination") var pagination: Pagination,
    @Json(name = "entries") var entries: List<PreferenceEntry>
)
