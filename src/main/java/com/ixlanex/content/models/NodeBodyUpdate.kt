package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Model object for node update.
 * @param name The name for the node. (optional)
 * @param nodeType The node type (cm:folder, cm:content). Supports the types of the content data model.  (optional)
 * @param aspectNames The secondary node type (cm:versionable, cm:titled).  (optional)
 * @param properties The object defining key-value properties of the specific model aspect.  (optional)
 * @param permissions  (optional)
 */
@JsonClass(generateAdapter = true)
data class NodeBodyUpdate(

  @Json(name = "name")
  var name: String? = null,

  @Json(name = "nodeType")
  var nodeType: String? = null,

  @Json(name = "aspectNames")
  var aspectNames: List<String>? = null,

  @Json(name = "properties")
  var properties: Map<String, String>? = null,

  @Json(name = "permissions")
  var permissions: PermissionsBody? = null
)
