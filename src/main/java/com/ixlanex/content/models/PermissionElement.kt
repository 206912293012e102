package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One permission: the authority it is for, the permission's name and whether access is allowed or
 * denied. Every field is optional and defaults to null.
 */
@JsonClass(generateAdapter = true)
data class PermissionElement(
    @Json(name = "authorityId")
    var authorityId: String? = null,

    @Json(name = "name")
    var name: String? = null,

    @Json(name = "accessStatus")
    var accessStatus: String? = null
)
