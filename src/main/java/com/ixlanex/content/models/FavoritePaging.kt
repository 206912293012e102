/*
 * Data class that wraps one required page under the JSON key list.
 */
package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FavoritePaging(
    @Json(name = "list")
    var list: FavoritePagingList,
)
