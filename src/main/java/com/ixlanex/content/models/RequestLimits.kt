package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Query execution limits.
 */
@JsonClass(generateAdapter = true)
data class RequestLimits(

        /* The maximum time allowed for evaluating permissions while processing the query. */
        @Json(name = "permissionEvaluationTime")
        var permissionEvaluationTime: Int? = null,

        /* The maximum number of permission evaluation operations allowed while processing the query. */
        @Json(name = "permissionEvaluationCount")
        var permissionEvaluationCount: Int? = null

)
