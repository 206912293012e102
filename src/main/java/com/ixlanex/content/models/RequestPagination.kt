package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The page of results a search asks for, as Pagination's skipCount and maxItems. Either may be
 * absent and then stays null.
 */
@JsonClass(generateAdapter = true)
data class RequestPagination(
    /** The number of results to skip */
    @Json(name = "skipCount")
    var skipCount: Int? = null,
    /** The most results to return */
    @Json(name = "maxItems")
    var maxItems: Int? = null
)
