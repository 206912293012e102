/*
 * Member record with an id, a display name and a type that is either GROUP or PERSON; Moshi maps
 * the record through a generated adapter and the enum through its Json names.
 */
package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Group member data structure
 */
@JsonClass(generateAdapter = true)
data class GroupMember(
    @Json(name = "id") var id: String,
    @Json(name = "displayName") var displayName: String,
    @Json(name = "memberType") var memberType: MemberTypeEnum
) {
    @JsonClass(generateAdapter = false)
    enum class MemberTypeEnum(val value: String) {
        @Json(name = "GROUP") GROUP("GROUP"),
        @Json(name = "PERSON") PERSON("PERSON");
    }
}
