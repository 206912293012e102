package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A facet query: the results matching the query are counted under the label. Either property may
 * be absent and then stays null.
 */
@JsonClass(generateAdapter = true)
data class RequestFacetQueriesInner(
    /** The facet query text */
    @Json(name = "query")
    var query: String? = null,
    /** The label of the count */
    @Json(name = "label")
    var label: String? = null
)
