package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * RequestSpellcheckJsonAdapter reads and writes this class.
 */
@JsonClass(generateAdapter = true)
data class RequestSpellcheck(

    @Json(name = "query")
    var query: String? = null
)
