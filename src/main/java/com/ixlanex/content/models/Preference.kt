package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A person's preference: its id is required, its value defaults to null.
 */
@JsonClass(generateAdapter = true)
data class Preference(
    /** The id of the preference */
    @Json(name = "id")
    var id: String,
    /** The value of the preference */
    @Json(name = "value")
    var value: String? = null
)
