/*
 * Holds one page of audit entries and its pagination data; both are optional and default to null.
 */
package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuditAppPagingList(
    @Json(name = "pagination")
    var pagination: Pagination? = null,
    @Json(name = "entries")
    var entries: List<AuditAppEntry>? = null
)
