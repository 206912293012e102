/*
 * Holds one optional paged rendition list, which is null when absent.
 */
package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RenditionPaging(

    @Json(name = "list")
    var list: RenditionPagingList? = null
)
