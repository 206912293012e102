/*
 * Moshi-mapped holder for an interval facet: an optional field, label and list of sets.
 */
package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequestFacetIntervalsIntervals(
    @Json(name = "field")
    var field: String? = null,
    @Json(name = "label")
    var label: String? = null,
    @Json(name = "sets")
    var sets: List<RequestFacetSet>? = null
)
