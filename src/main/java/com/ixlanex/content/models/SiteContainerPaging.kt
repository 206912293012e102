/*
 * Model for a JSON object whose only member, "list", holds a SiteContainerPagingList.
 */
package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SiteContainerPaging(
    @Json(name = "list") @field:Json(name = "list")
    var list: SiteContainerPagingList
)
