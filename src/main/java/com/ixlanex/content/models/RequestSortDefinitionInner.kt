package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * RequestSortDefinitionInner
 *
 * @property type The type of sorting to apply. Values: FIELD,DOCUMENT,SCORE
 * @property field The document field to sort on
 * @property ascending Specifies whether the results should be sorted in ascending (true) or descending (false) order
 */

@JsonClass(generateAdapter = true)
data class RequestSortDefinitionInner(
    /* The type of sorting to apply. Values: FIELD,DOCUMENT,SCORE */
    @field:Json(name = "type")
    var type: TypeEnum? = null,
    /* The document field to sort on */
    @field:Json(name = "field")
    var field: String? = null,
    /* Specifies whether the results should be sorted in ascending (true) or descending (false) order */
    @field:Json(name = "ascending")
    var ascending: Boolean? = null
) {
    /**
     * The type of sorting to apply.
     *
     * Values: FIELD,DOCUMENT,SCORE
     */
    @JsonClass(generateAdapter = false)
    enum class TypeEnum(val value: String) {
        /**
         * The Json name, not the Kotlin constant name, is what Moshi reads and writes; keep it
         * matching the value string.
         */
        @Json(name = "FIELD")
        FIELD("FIELD"),

        /**
         * Renaming this constant is safe for JSON only while the Json name stays DOCUMENT.
         */
        @Json(name = "DOCUMENT")
        DOCUMENT("DOCUMENT"),

        /**
         * An unrecognised type string in input makes the enum adapter throw rather than yield
         * null.
         */
        @Json(name = "SCORE")
        SCORE("SCORE");
    }
}
