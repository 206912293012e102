/*
 * Holds one Rendition under the JSON key "entry", read and written by Moshi.
 */
package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The entry has no default and is not nullable, so Moshi's generated adapter rejects JSON where it
 * is absent or null.
 */
@JsonClass(generateAdapter = true)
data class RenditionEntry(
    @Json(name = "entry")
    var entry: Rendition
)
