package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only name and nodeType lack defaults. Every other field may be omitted from JSON and then stays
 * null.
 */
@JsonClass(generateAdapter = true)
data class NodeBodyCreate(
    /** The name of the node */
    @Json(name = "name")
    var name: String,
    /** The type of the node */
    @Json(name = "nodeType")
    var nodeType: String,
    /** The aspect names of the node */
    @Json(name = "aspectNames")
    var aspectNames: List<String>? = null,
    /** The properties of the node */
    @Json(name = "properties")
    var properties: Map<String, Any>? = null,
    /** The permissions of the node */
    @Json(name = "permissions")
    var permissions: PermissionsBody? = null,
    /** Optionally on upload the definition */
    @Json(name = "definition")
    var definition: Definition? = null,
    /** Optionally on upload the relative path */
    @Json(name = "relativePath")
    var relativePath: String? = null,
    /** Optionally on upload an association */
    @Json(name = "association")
    var association: NodeBodyCreateAssociation? = null,
    /** Optionally a set of secondary children to add to the node */
    @Json(name = "secondaryChildren")
    var secondaryChildren: List<ChildAssociationBody>? = null,
    /** Optionally a set of target associations to add to the node */
    @Json(name = "targets")
    var targets: List<AssociationBody>? = null

)
