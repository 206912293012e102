package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An audit application. Its id is required; name and isEnabled default to null.
 */
@JsonClass(generateAdapter = true)
data class AuditApp(
    /** The id of the audit application */
    @Json(name = "id")
    var id: String,
    /** The name of the audit application */
    @Json(name = "name")
    var name: String? = null,
    /** Whether auditing is enabled for the application, as AuditBodyUpdate sets it */
    @Json(name = "isEnabled")
    var isEnabled: Boolean? = null
)
