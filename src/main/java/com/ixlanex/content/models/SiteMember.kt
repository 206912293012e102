package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A person's membership of a site. id, person and role are required; isMemberOfGroup defaults to
 * null when absent.
 */
@JsonClass(generateAdapter = true)
data class SiteMember(
    @Json(name = "id")
    var id: String,

    @Json(name = "person")
    var person: Person,

    @Json(name = "role")
    var role: RoleEnum,

    /** Whether the membership comes through a group. */
    @Json(name = "isMemberOfGroup")
    var isMemberOfGroup: Boolean? = null
) {
    /**
     * The member's role in the site.
     */
    @JsonClass(generateAdapter = false)
    enum class RoleEnum(val value: String) {
        /**
         * Same four strings as the other role enums but a separate type; a role not listed fails
         * parsing.
         */
        @Json(name = "SiteConsumer") SITE_CONSUMER("SiteConsumer"),
        @Json(name = "SiteCollaborator") SITE_COLLABORATOR("SiteCollaborator"),
        @Json(name = "SiteContributor") SITE_CONTRIBUTOR("SiteContributor"),
        @Json(name = "SiteManager") SITE_MANAGER("SiteManager");
    }
}
