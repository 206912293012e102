/*
 * A request body holding an optional association type, which is null when omitted.
 */
package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NodeBodyCreateAssociation(
    /** The assocType of the node */
    @Json(name = "assocType")
    var assocType: String? = null

)
