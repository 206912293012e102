package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both properties lack defaults, so the adapter rejects JSON missing either field
 * instead of falling back to a value.
 */
@JsonClass(generateAdapter = true)
data class GroupMembershipBodyCreate(
    /** The id of the target of this membership */
    @Json(name = "id")
    var id: String,
    /** This indicates what the id refers to. Either a group or a person. */
    @Json(name = "memberType")
    var memberType: MemberTypeEnum
) {

    /**
    * This indicates what the id refers to. Either a group or a person.
    *
    * Values: GROUP,PERSON
    */
    @JsonClass(generateAdapter = false)
    enum class MemberTypeEnum(val value: String) {
        /**
         * The JSON name must match the wire string exactly; an unknown string fails to parse.
         */
        @Json(name = "GROUP") GROUP("GROUP"),
        @Json(name = "PERSON") PERSON("PERSON")
    }
}
