package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Permissions to set on a node. Both fields are optional and default to null.
 */
@JsonClass(generateAdapter = true)
data class PermissionsBody(
    @Json(name = "isInheritanceEnabled")
    var isInheritanceEnabled: Boolean? = null,

    @Json(name = "locallySet")
    var locallySet: List<PermissionElement>? = null
)
