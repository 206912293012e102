package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime

/**
 * A node found by a search, with its search details. The first nine properties are required; the
 * rest may be absent and then stay null.
 */
@JsonClass(generateAdapter = true)
data class ResultNode(
    @Json(name = "id")
    var id: String,
    @Json(name = "name")
    var name: String,
    @Json(name = "nodeType")
    var nodeType: String,
    @Json(name = "isFolder")
    var isFolder: Boolean,
    @Json(name = "isFile")
    var isFile: Boolean,
    @Json(name = "modifiedAt")
    var modifiedAt: ZonedDateTime,
    @Json(name = "modifiedByUser")
    var modifiedByUser: UserInfo,
    @Json(name = "createdAt")
    var createdAt: ZonedDateTime,
    @Json(name = "createdByUser")
    var createdByUser: UserInfo,
    @Json(name = "isLocked")
    var isLocked: Boolean? = null,
    @Json(name = "parentId")
    var parentId: String? = null,
    @Json(name = "isLink")
    var isLink: Boolean? = null,
    @Json(name = "isFavorite")
    var isFavorite: Boolean? = null,
    @Json(name = "content")
    var content: ContentInfo? = null,
    @Json(name = "aspectNames")
    var aspectNames: List<String>? = null,
    @Json(name = "properties")
    var properties: Map<String, Any?>? = null,
    @Json(name = "allowableOperations")
    var allowableOperations: List<String>? = null,
    @Json(name = "path")
    var path: PathInfo? = null,
    @Json(name = "permissions")
    var permissions: PermissionsInfo? = null,
    @Json(name = "definition")
    var definition: Definition? = null,
    /** How the node matched the search */
    @Json(name = "search")
    var search: SearchEntry? = null,
    /** Set only when the node was found among deleted nodes */
    @Json(name = "archivedByUser")
    var archivedByUser: UserInfo? = null,
    /** Set only when the node was found among deleted nodes */
    @Json(name = "archivedAt")
    var archivedAt: ZonedDateTime? = null,
    /** Set only when the node was found among versions */
    @Json(name = "versionLabel")
    var versionLabel: String? = null,
    /** Set only when the node was found among versions */
    @Json(name = "versionComment")
    var versionComment: String? = null
)
