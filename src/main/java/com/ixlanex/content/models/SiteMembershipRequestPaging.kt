/*
 * Wraps one page of membership requests under the single required JSON key "list".
 */
package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SiteMembershipRequestPaging(
    @Json(name = "list")
    var list: SiteMembershipRequestPagingList /* Don't initialize */
)
