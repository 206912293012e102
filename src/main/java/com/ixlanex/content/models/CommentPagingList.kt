package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One page of comments. Both properties are required; entries may be an empty list.
 */
@JsonClass(generateAdapter = true)
data class CommentPagingList(
    @Json(name = "pagination")
    var pagination: Pagination,

    @Json(name = "entries")
    var entries: List<CommentEntry>
)
