/*
 * Wraps one Rating under the JSON key entry for Moshi.
 */
package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RatingEntry(@Json(name = "entry") var entry: Rating)
