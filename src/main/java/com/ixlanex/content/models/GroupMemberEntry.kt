package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Group member entry data structure
 */
@JsonClass(generateAdapter = true)
data class GroupMemberEntry(
    @Json(name = "entry") var entry: GroupMember
)
