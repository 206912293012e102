package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A rating to give a node: the scheme's id and the rating value. Both are required.
 */
@JsonClass(generateAdapter = true)
data class RatingBody(
    @Json(name = "id")
    var id: IdEnum,
    @Json(name = "myRating")
    var myRating: String
) {
    /**
     * The rating scheme. Values: likes, fiveStar
     */
    @JsonClass(generateAdapter = false)
    enum class IdEnum(val value: String) {
        @Json(name = "likes") LIKES("likes"),
        @Json(name = "fiveStar") FIVESTAR("fiveStar");
    }
}
