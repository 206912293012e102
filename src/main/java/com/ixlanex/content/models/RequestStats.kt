package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A request for statistics on one field. Either property may be absent and then stays null.
 */
@JsonClass(generateAdapter = true)
data class RequestStats(
    /** The field to compute statistics on */
    @Json(name = "field")
    var field: String? = null,
    /** The label of the statistics */
    @Json(name = "label")
    var label: String? = null
)
