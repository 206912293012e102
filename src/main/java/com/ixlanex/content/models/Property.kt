package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One property definition of a node's type. id is required; title and dataType default to null.
 */
@JsonClass(generateAdapter = true)
data class Property(
    @Json(name = "id")
    var id: String,

    @Json(name = "title")
    var title: String? = null,

    @Json(name = "dataType")
    var dataType: String? = null
)
