package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The details of an error. The first four fields are required; errorKey and logId default to
 * null.
 */
@JsonClass(generateAdapter = true)
data class ErrorError(
    /** The HTTP status code */
    @Json(name = "statusCode")
    var statusCode: Int,
    /** A short description of the error */
    @Json(name = "briefSummary")
    var briefSummary: String,
    /** The stack trace, if the server gives one */
    @Json(name = "stackTrace")
    var stackTrace: String,
    /** A URL describing the error */
    @Json(name = "descriptionURL")
    var descriptionURL: String,
    /** The key of the error message */
    @Json(name = "errorKey")
    var errorKey: String? = null,
    /** The id under which the error was logged */
    @Json(name = "logId")
    var logId: String? = null
)
