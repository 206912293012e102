package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A page of versions. "list" is optional and defaults to null.
 */
@JsonClass(generateAdapter = true)
data class VersionPaging(
    @Json(name = "list")
    var list: VersionPagingList? = null
)
