package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The summed ratings of a node: how many there are, and their average where the scheme has one.
 */
@JsonClass(generateAdapter = true)
data class RatingAggregate(
    @Json(name = "numberOfRatings")
    var numberOfRatings: Int,
    @Json(name = "average")
    var average: Float? = null
)
