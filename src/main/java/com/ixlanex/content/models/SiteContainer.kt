package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A site container: its id and the id of the folder that backs it. Both are required.
 */
@JsonClass(generateAdapter = true)
data class SiteContainer(
    @Json(name = "id")
    var id: String,

    @Json(name = "folderId")
    var folderId: String
)
