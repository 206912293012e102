/*
 * Holds four optional values, all null by default, which Moshi maps to JSON keys of the same
 * names.
 */
package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SharedLinkBodyEmail(
    @Json(name = "client") var client: String? = null,
    @Json(name = "message") var message: String? = null,
    @Json(name = "locale") var locale: String? = null,
    @Json(name = "recipientEmails") var recipientEmails: List<String>? = null
)
