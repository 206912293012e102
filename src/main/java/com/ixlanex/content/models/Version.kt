package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime

/**
 * A node as it stood at one version. id is the version label. versionComment, content,
 * aspectNames and properties are optional and default to null; the rest are required.
 */
@JsonClass(generateAdapter = true)
data class Version(
    @Json(name = "id")
    var id: String,

    @Json(name = "versionComment")
    var versionComment: String? = null,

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

    @Json(name = "content")
    var content: ContentInfo? = null,

    @Json(name = "aspectNames")
    var aspectNames: List<String>? = null,

    @Json(name = "properties")
    var properties: Map<String, Any?>? = null
)
