/*
 * Holds paging metadata for a list response. The four counters and the flag are required, while
 * totalItems may be omitted and then defaults to null.
 */
package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Pagination(
    @Json(name = "count")
    var count: Long,
    @Json(name = "hasMoreItems")
    var hasMoreItems: Boolean,
    @Json(name = "skipCount")
    var skipCount: Long,
    @Json(name = "maxItems")
    var maxItems: Long,
    @Json(name = "totalItems")
    var totalItems: Long? = null,
)
