/*
 * Holds one page of groups: optional pagination and an optional GroupEntry list, both null by
 * default.
 */
package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GroupPagingList(

    @Json(name = "pagination")
    var pagination: Pagination? = null,

    @Json(name = "entries")
    var entries: List<GroupEntry>? = null

)
