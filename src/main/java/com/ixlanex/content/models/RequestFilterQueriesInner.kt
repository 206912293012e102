package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A filter query that narrows the results of a search.
 */
@JsonClass(generateAdapter = true)
data class RequestFilterQueriesInner(
    /** The filter query text */
    @Json(name = "query")
    var query: String? = null
)
