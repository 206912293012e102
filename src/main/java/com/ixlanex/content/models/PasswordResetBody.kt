/*
 * Carries the password, id and key strings, each required and non-null, under the same JSON names.
 */
package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PasswordResetBody(
    @Json(name = "password")
    var password: String,
    @Json(name = "id")
    var id: String,
    @Json(name = "key")
    var key: String,
)
