/*
 * Wraps an ActivityPagingList, which is read and written under the JSON key "list".
 */
package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActivityPaging(
    @Json(name = "list")
    var list: ActivityPagingList
)
