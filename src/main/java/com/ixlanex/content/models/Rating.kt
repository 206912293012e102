package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime

/**
 * A rating scheme's result for a node. id and aggregate are required; ratedAt and myRating default
 * to null.
 */
@JsonClass(generateAdapter = true)
data class Rating(
    @Json(name = "id")
    var id: String,
    @Json(name = "aggregate")
    var aggregate: RatingAggregate,
    @Json(name = "ratedAt")
    var ratedAt: ZonedDateTime? = null,
    @Json(name = "myRating")
    var myRating: String? = null
)
