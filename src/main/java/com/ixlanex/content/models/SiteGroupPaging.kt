package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A page of site groups; "list" is required and may not be null.
 */
@JsonClass(generateAdapter = true)
data class SiteGroupPaging(
    @Json(name = "list")
    var list: SiteGroupPagingList
)
