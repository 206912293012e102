package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A search entry highlight relating to a node from a search result.
 *
 * @property field The field name matched.
 * @property snippets The text highlighted in the specified [field].
 */
@JsonClass(generateAdapter = true)
data class SearchEntryHighlight(
    @Json(name = "field") var field: String? = null,
    @Json(name = "snippets") var snippets: List<String>? = null
)
