package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A rendition of a node. Every field is optional and defaults to null.
 *
 * @property status Whether the rendition has been created. Values: CREATED, NOT_CREATED
 */
@JsonClass(generateAdapter = true)
data class Rendition(
    @Json(name = "id")
    var id: String? = null,

    @Json(name = "content")
    var content: ContentInfo? = null,

    @Json(name = "status")
    var status: StatusEnum? = null
) {
    /**
     * Whether the rendition has been created. Values: CREATED, NOT_CREATED
     */
    @JsonClass(generateAdapter = false)
    enum class StatusEnum(val value: String) {
        @Json(name = "CREATED") CREATED("CREATED"),
        @Json(name = "NOT_CREATED") NOT_CREATED("NOT_CREATED");
    }
}
