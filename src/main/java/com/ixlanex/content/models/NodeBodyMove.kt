package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Model object for node move, copy to move/copy nodes.
 * @param targetParentId Target parent folder where the node will be moved or copied. (required)
 * @param name The new name for the node. (optional)
 */
@JsonClass(generateAdapter = true)
data class NodeBodyMove(

  @Json(name = "targetParentId")
  var targetParentId: String,

  @Json(name = "name")
  var name: String? = null
)
