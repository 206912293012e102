package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A page of audit applications. "list" may be absent or null, and then stays null.
 */
@JsonClass(generateAdapter = true)
data class AuditAppPaging(
    @Json(name = "list")
    var list: AuditAppPagingList? = null
)
