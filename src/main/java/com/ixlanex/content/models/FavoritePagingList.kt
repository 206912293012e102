/*
 * Data class holding one page of favorite entries together with its pagination details; both
 * fields are required.
 */
package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FavoritePagingList(
    @Json(name = "pagination")
    var pagination: Pagination,
    @Json(name = "entries")
    var entries: List<FavoriteEntry>,
)
