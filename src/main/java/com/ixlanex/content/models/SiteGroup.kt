package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A group's membership of a site. id, group and role are required; isMemberOfGroup defaults to
 * null when absent.
 */
@JsonClass(generateAdapter = true)
data class SiteGroup(
    @Json(name = "id")
    var id: String,

    @Json(name = "group")
    var group: Group,

    @Json(name = "role")
    var role: RoleEnum,

    /** Whether the membership comes through another group. */
    @Json(name = "isMemberOfGroup")
    var isMemberOfGroup: Boolean? = null
) {
    /**
     * The group's role in the site.
     */
    @JsonClass(generateAdapter = false)
    enum class RoleEnum(val value: String) {
        /**
         * This enum has the same four strings as Site.RoleEnum but is its own type. Editing one
         * leaves the others unchanged, and an unlisted role fails parsing.
         */
        @Json(name = "SiteConsumer") SITE_CONSUMER("SiteConsumer"),
        @Json(name = "SiteCollaborator") SITE_COLLABORATOR("SiteCollaborator"),
        @Json(name = "SiteContributor") SITE_CONTRIBUTOR("SiteContributor"),
        @Json(name = "SiteManager") SITE_MANAGER("SiteManager");
    }
}
