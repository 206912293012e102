/*
 * Holds the content-type details of one item as JSON-mapped fields; only mimeType is required, and
 * the other four default to null.
 */
package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentInfo(
    @Json(name = "mimeType") var mimeType: String,
    @Json(name = "mimeTypeName") var mimeTypeName: String? = null,
    @Json(name = "sizeInBytes") var sizeInBytes: Long? = null,
    @Json(name = "encoding") var encoding: String? = null,
    @Json(name = "mimeTypeGroup") var mimeTypeGroup: String? = null,
)
