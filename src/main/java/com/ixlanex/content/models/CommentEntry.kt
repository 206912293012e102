package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Wraps one Comment under the required "entry" key.
 */
@JsonClass(generateAdapter = true)
data class CommentEntry(
    @Json(name = "entry")
    var entry: Comment
)
