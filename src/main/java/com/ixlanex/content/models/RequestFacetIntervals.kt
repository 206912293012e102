package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Interval facets: sets shared by every interval, and the intervals themselves. Either property
 * may be absent and then stays null.
 */
@JsonClass(generateAdapter = true)
data class RequestFacetIntervals(
    /** Sets applied to every interval */
    @Json(name = "sets")
    var sets: List<RequestFacetSet>? = null,
    /** The intervals, each on one field */
    @Json(name = "intervals")
    var intervals: List<RequestFacetIntervalsIntervals>? = null
)
