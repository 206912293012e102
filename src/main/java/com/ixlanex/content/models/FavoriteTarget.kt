package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The thing a favorite points at: a file, a folder or a site. Each may be absent and defaults to
 * null.
 */
@JsonClass(generateAdapter = true)
data class FavoriteTarget(
    @Json(name = "file")
    var file: FavoriteTargetNode? = null,
    @Json(name = "folder")
    var folder: FavoriteTargetNode? = null,
    @Json(name = "site")
    var site: Site? = null
)
