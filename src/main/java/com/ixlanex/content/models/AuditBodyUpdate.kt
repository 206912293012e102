/*
 * Request body with an optional isEnabled flag that is null when omitted.
 */
package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuditBodyUpdate(
    @Json(name = "isEnabled")
    var isEnabled: Boolean? = null
)
