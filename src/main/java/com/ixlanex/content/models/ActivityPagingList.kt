package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One page of activities. Both properties are required, so JSON lacking either key fails to parse.
 */
@JsonClass(generateAdapter = true)
data class ActivityPagingList(
    @Json(name = "pagination")
    var pagination: Pagination,

    @Json(name = "entries")
    var entries: List<ActivityEntry>
)
