package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Represents the content nested within list key  */
@JsonClass(generateAdapter = true)
data class GroupPaging(

    @Json(name = "list")
    var list: GroupPagingList? = null

)
