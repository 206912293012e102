package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A named query template. Either property may be absent and then stays null.
 */
@JsonClass(generateAdapter = true)
data class RequestTemplatesInner(
    /** The name the query uses for the template */
    @Json(name = "name")
    var name: String? = null,
    /** The template text */
    @Json(name = "template")
    var template: String? = null
)
