package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A labelled range from start to end. Every property may be absent and then stays null.
 */
@JsonClass(generateAdapter = true)
data class RequestFacetSet(
    /** The label of the range */
    @Json(name = "label")
    var label: String? = null,
    /** The lower bound of the range */
    @Json(name = "start")
    var start: String? = null,
    /** The upper bound of the range */
    @Json(name = "end")
    var end: String? = null
)
