package com.ixlanex.content.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * One facet field with its label. Both properties are nullable with no defaults, as in
 * FacetFieldsItem.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class FieldsItem(
    @Json(name = "field") val field: String?,
    @Json(name = "label") val label: String?
) : Parcelable
