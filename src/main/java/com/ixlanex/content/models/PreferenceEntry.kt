/*
 * Wraps one Preference under the JSON key "entry" for Moshi-generated parsing.
 */
package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PreferenceEntry(
    @Json(name = "entry") var entry: Preference
)
