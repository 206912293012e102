package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Settings of one search form field. Every property is nullable with no default; the
 * adapter passes null for a key that is absent.
 */
@JsonClass(generateAdapter = true)
data class Settings(
    @Json(name = "field")
    var field: String?,
    @Json(name = "pattern")
    var pattern: String?,
    @Json(name = "placeholder")
    var placeholder: String?,
    @Json(name = "pageSize")
    var pageSize: Int?,
    @Json(name = "operator")
    var operator: String?,
    @Json(name = "options")
    var options: List<Options?>?,
    @Json(name = "min")
    var min: Int?,
    @Json(name = "max")
    var max: Int?,
    @Json(name = "step")
    var step: Int?,
    @Json(name = "thumbLabel")
    var thumbLabel: Boolean?,
    @Json(name = "format")
    var format: String?,
    @Json(name = "dateFormat")
    var dateFormat: String?,
    @Json(name = "maxDate")
    var maxDate: String?,
    @Json(name = "allowUpdateOnChange")
    var allowUpdateOnChange: Boolean?,
    @Json(name = "hideDefaultAction")
    var hideDefaultAction: Boolean?,
    @Json(name = "unit")
    var unit: String?
)
