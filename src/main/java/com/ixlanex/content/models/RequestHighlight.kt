package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Request for highlighting of the matched terms in search results. Every property may be absent
 * and then stays null.
 */
@JsonClass(generateAdapter = true)
data class RequestHighlight(
    /** Text placed before each highlighted term */
    @Json(name = "prefix")
    var prefix: String? = null,
    /** Text placed after each highlighted term */
    @Json(name = "postfix")
    var postfix: String? = null,
    /** The number of snippets to return */
    @Json(name = "snippetCount")
    var snippetCount: Int? = null,
    /** The size of each snippet */
    @Json(name = "fragmentSize")
    var fragmentSize: Int? = null,
    /** The number of characters analysed for highlighting */
    @Json(name = "maxAnalyzedChars")
    var maxAnalyzedChars: Int? = null,
    /** Whether contiguous fragments are merged */
    @Json(name = "mergeContiguous")
    var mergeContiguous: Boolean? = null,
    /** Whether phrases are highlighted as phrases */
    @Json(name = "usePhraseHighlighter")
    var usePhraseHighlighter: Boolean? = null,
    /** The fields to highlight, each with its own settings */
    @Json(name = "fields")
    var fields: List<RequestHighlightFields>? = null
)
