package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi codegen builds the adapter for this model, which nests the association under "entry".
 */
@JsonClass(generateAdapter = true)
data class ChildAssociationEntry(@field:Json(name = "entry") var entry: ChildAssociation)
