/*
 * Lists the include options a request can name. Each constant's @Json name and its value carry the
 * same string, so Moshi serialization and code reading value use one spelling.
 */
package com.ixlanex.content.models

import com.squareup.moshi.Json

/**
 * Indicates which additional information to include in the response.
 * Values: ALLOWABLEOPERATIONS,ASPECTNAMES,ISLINK,ISLOCKED,PATH,PROPERTIES,IS_FAVORITE
 */

enum class RequestIncludeEnum(val value: String){

    @Json(name = "allowableOperations")
    ALLOWABLEOPERATIONS("allowableOperations"),

    @Json(name = "aspectNames")
    ASPECTNAMES("aspectNames"),

    @Json(name = "isLink")
    ISLINK("isLink"),

    @Json(name = "isLocked")
    ISLOCKED("isLocked"),

    @Json(name = "path")
    PATH("path"),

    @Json(name = "properties")
    PROPERTIES("properties"),

    @Json(name = "isFavorite")
    IS_FAVORITE("isFavorite")
}
