/*
 * Holds the RatingPagingList found under the JSON key list.
 */
package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RatingPaging(@Json(name = "list") var list: RatingPagingList)
