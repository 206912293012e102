package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A pivot: the facet named by key, broken down by the nested pivots. Either property may be
 * absent and then stays null.
 */
@JsonClass(generateAdapter = true)
data class RequestPivot(
    /** The key of the facet to pivot on */
    @Json(name = "key")
    var key: String? = null,
    /** The pivots nested under this one */
    @Json(name = "pivots")
    var pivots: List<RequestPivot>? = null
)
