package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A search entry relating to a node from a search result.
 *
 * @property score The score for this node have the query.
 * @property highlight The highlights for this node from the query
 */
@JsonClass(generateAdapter = true)
data class SearchEntry(
    @Json(name = "score") var score: Float? = null,
    @Json(name = "highlight") var highlight: List<SearchEntryHighlight>? = null
)
