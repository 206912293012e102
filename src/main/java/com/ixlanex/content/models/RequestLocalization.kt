package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The time zone and locales a search runs in. Either property may be absent and then stays null.
 */
@JsonClass(generateAdapter = true)
data class RequestLocalization(
    /** The time zone */
    @Json(name = "timezone")
    var timezone: String? = null,
    /** The locales, in order of preference */
    @Json(name = "locales")
    var locales: List<String>? = null
)
