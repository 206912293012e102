package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One choice offered by a search form field: its name, its value and whether it is the default.
 * Every property is nullable with no default; the adapter passes null for a key that is absent.
 */
@JsonClass(generateAdapter = true)
data class Options(
    @Json(name = "name")
    var name: String?,
    @Json(name = "value")
    var value: String?,
    @Json(name = "default")
    var default: Boolean?
)
