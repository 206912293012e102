/*
 * Holds one page of VersionEntry items plus its pagination; both properties are mutable and
 * default to null.
 */
package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VersionPagingList(
  @field:Json(name = "pagination")
    var pagination: Pagination? = null,

  @field:Json(name = "entries")
    var entries: List<VersionEntry>? = null
)
