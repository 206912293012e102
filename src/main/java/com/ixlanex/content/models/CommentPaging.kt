package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The adapter for this class is CommentPagingJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class CommentPaging(
    @Json(name = "list")
    var list: CommentPagingList
)
