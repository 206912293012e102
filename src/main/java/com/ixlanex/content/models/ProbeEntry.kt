/*
 * Wraps one required ProbeEntryEntry, which Moshi serializes under the name entry.
 */
package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProbeEntry(
    @Json(name = "entry")
    var entry: ProbeEntryEntry
)
