package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The query text of a search and the language it is written in. Only query is required.
 */
@JsonClass(generateAdapter = true)
data class RequestQuery(
    /** The query text */
    @Json(name = "query")
    var query: String,
    /** The query language; absent means the server's default */
    @Json(name = "language")
    var language: String? = null
)
