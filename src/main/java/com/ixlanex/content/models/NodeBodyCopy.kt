package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Request body to copy a node. targetParentId is required; name defaults to null, keeping the
 * node's own name.
 */
@JsonClass(generateAdapter = true)
data class NodeBodyCopy(
    @Json(name = "targetParentId")
    var targetParentId: String,

    @Json(name = "name")
    var name: String? = null
)
