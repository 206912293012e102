package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Highlight settings for one field. Every property may be absent and then stays null.
 */
@JsonClass(generateAdapter = true)
data class RequestHighlightFields(
    /** The field to highlight */
    @Json(name = "field")
    var field: String? = null,
    /** The number of snippets to return */
    @Json(name = "snippetCount")
    var snippetCount: Int? = null,
    /** The size of each snippet */
    @Json(name = "fragmentSize")
    var fragmentSize: Int? = null,
    /** Whether contiguous fragments are merged */
    @Json(name = "mergeContiguous")
    var mergeContiguous: Boolean? = null,
    /** Text placed before each highlighted term */
    @Json(name = "prefix")
    var prefix: String? = null,
    /** Text placed after each highlighted term */
    @Json(name = "postfix")
    var postfix: String? = null
)
