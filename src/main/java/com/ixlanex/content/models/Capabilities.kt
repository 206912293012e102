package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * What a person may do. Every property defaults to null, so any subset of keys, even none,
 * deserializes.
 */
@JsonClass(generateAdapter = true)
data class Capabilities(
    /** Whether the person is an administrator */
    @Json(name = "isAdmin")
    var isAdmin: Boolean? = null,
    /** Whether the person is a guest */
    @Json(name = "isGuest")
    var isGuest: Boolean? = null,
    /** Whether the person's details may be changed */
    @Json(name = "isMutable")
    var isMutable: Boolean? = null
)
