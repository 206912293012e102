/*
 * Holds one page of membership requests: required pagination data plus the entries list, both
 * non-null.
 */
package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SiteMembershipRequestPagingList(
    @Json(name = "pagination")
    var pagination: Pagination /* Don't initialize */,
    @Json(name = "entries")
    var entries: List<SiteMembershipRequestEntry> /* Don't initialize */
)
