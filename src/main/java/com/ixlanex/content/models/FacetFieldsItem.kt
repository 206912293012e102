/*
 * Holds an optional expanded flag and an optional FieldsItem list, mapped from JSON by Moshi and
 * Parcelable for Android.
 */
package com.ixlanex.content.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class FacetFieldsItem(
    @Json(name = "expanded") val expanded: Boolean?,
    @Json(name = "fields") val fields: List<FieldsItem>?
) : Parcelable
