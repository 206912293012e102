/*
 * Holds permission data: an inheritance flag, inherited and locally set PermissionElement lists,
 * and settable names, each nullable and defaulting to null.
 */
package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PermissionsInfo(
    @Json(name = "isInheritanceEnabled")
    var isInheritanceEnabled: Boolean? = null,
    @Json(name = "inherited")
    var inherited: List<PermissionElement>? = null,
    @Json(name = "locallySet")
    var locallySet: List<PermissionElement>? = null,
    @Json(name = "settable")
    var settable: List<String>? = null
)
