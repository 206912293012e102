package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A group. id, displayName and isRoot are required; parentIds and zones default to null.
 */
@JsonClass(generateAdapter = true)
data class Group(
    /** The id of the group */
    @Json(name = "id")
    var id: String,
    /** The display name of the group */
    @Json(name = "displayName")
    var displayName: String,
    /** Whether the group is a root group, one with no parent */
    @Json(name = "isRoot")
    var isRoot: Boolean,
    /** The ids of the groups this group belongs to */
    @Json(name = "parentIds")
    var parentIds: List<String>? = null,
    /** The zones the group is in */
    @Json(name = "zones")
    var zones: List<String>? = null
)
