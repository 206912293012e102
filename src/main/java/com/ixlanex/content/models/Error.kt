package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An error response. Inside this package the name means this class, not kotlin.Error; "error" is
 * required.
 */
@JsonClass(generateAdapter = true)
data class Error(
    @Json(name = "error")
    var error: ErrorError
)
