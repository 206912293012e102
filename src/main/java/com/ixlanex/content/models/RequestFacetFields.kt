package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The fields to facet on, each with its label.
 */
@JsonClass(generateAdapter = true)
data class RequestFacetFields(
    /** The facet fields */
    @Json(name = "facets")
    var facets: List<FieldsItem>? = null
)
