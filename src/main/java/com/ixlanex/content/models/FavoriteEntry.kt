package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Wraps one Favorite under the required "entry" key.
 */
@JsonClass(generateAdapter = true)
data class FavoriteEntry(
    @Json(name = "entry")
    var entry: Favorite
)
