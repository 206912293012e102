package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Defaults applied to a search query: text attributes, the default operators, the namespace and
 * the default field name. Every property may be absent and then stays null.
 */
@JsonClass(generateAdapter = true)
data class RequestDefaults(
    /** Property names searched by default for text terms */
    @Json(name = "textAttributes")
    var textAttributes: List<String>? = null,
    /** The operator joining terms of a full-text query */
    @Json(name = "defaultFTSOperator")
    var defaultFTSOperator: DefaultFTSOperatorEnum? = null,
    /** The operator joining terms of a full-text query on a field */
    @Json(name = "defaultFTSFieldOperator")
    var defaultFTSFieldOperator: DefaultFTSFieldOperatorEnum? = null,
    /** The default namespace prefix for property names */
    @Json(name = "namespace")
    var namespace: String? = null,
    /** The field searched when a term names none */
    @Json(name = "defaultFieldName")
    var defaultFieldName: String? = null
) {
    /**
     * The operator joining terms of a full-text query.
     *
     * Values: AND,OR
     */
    @JsonClass(generateAdapter = false)
    enum class DefaultFTSOperatorEnum(val value: String) {
        /**
         * This type and DefaultFTSFieldOperatorEnum share constant names but not a type; convert
         * between them by name, not by assignment.
         */
        @Json(name = "AND") AND("AND"),
        @Json(name = "OR") OR("OR");
    }

    /**
     * The operator joining terms of a full-text query on a field.
     *
     * Values: AND,OR
     */
    @JsonClass(generateAdapter = false)
    enum class DefaultFTSFieldOperatorEnum(val value: String) {
        /**
         * Moshi matches these names exactly, so a value such as lowercase "and" fails parsing
         * instead of mapping to AND.
         */
        @Json(name = "AND") AND("AND"),
        @Json(name = "OR") OR("OR");
    }
}
