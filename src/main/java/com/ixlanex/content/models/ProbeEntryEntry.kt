/*
 * Carries one required message string, which Moshi serializes under the name message.
 */
package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProbeEntryEntry(
    @Json(name = "message")
    var message: String
)
