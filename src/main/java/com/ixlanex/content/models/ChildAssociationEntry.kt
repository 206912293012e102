package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * ChildAssociationEntryJsonAdapter reads and writes this model, which nests the association
 * under "entry".
 */
@JsonClass(generateAdapter = true)
data class ChildAssociationEntry(@field:Json(name = "entry") var entry: ChildAssociation)
