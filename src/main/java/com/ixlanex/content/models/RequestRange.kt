package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A range facet: buckets of a field from start to end in steps of gap. Every property may be
 * absent and then stays null.
 */
@JsonClass(generateAdapter = true)
data class RequestRange(
    /** The field to facet on */
    @Json(name = "field")
    var field: String? = null,
    /** The lower bound of the range */
    @Json(name = "start")
    var start: String? = null,
    /** The upper bound of the range */
    @Json(name = "end")
    var end: String? = null,
    /** The size of each bucket */
    @Json(name = "gap")
    var gap: String? = null,
    /** Whether the last bucket ends at end even when the gap overshoots it */
    @Json(name = "hardend")
    var hardend: Boolean? = null,
    /** Extra buckets to count, such as those before or after the range */
    @Json(name = "other")
    var other: List<String>? = null,
    /** Which bucket bounds are inclusive */
    @Json(name = "include")
    var include: List<String>? = null,
    /** A label for the facet */
    @Json(name = "label")
    var label: String? = null,
    /** Filter queries left out when counting this facet */
    @Json(name = "excludeFilters")
    var excludeFilters: List<String>? = null
)
