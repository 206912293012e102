/*
 * Wraps one PreferencePagingList under the JSON key "list" for Moshi parsing.
 */
package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PreferencePaging(
    @Json(name = "list") var list: PreferencePagingList
)
