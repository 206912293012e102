package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A site. id, guid, title and visibility are required; description, preset and role default to
 * null when absent.
 */
@JsonClass(generateAdapter = true)
data class Site(
    @Json(name = "id")
    var id: String,

    @Json(name = "guid")
    var guid: String,

    @Json(name = "title")
    var title: String,

    @Json(name = "visibility")
    var visibility: VisibilityEnum,

    @Json(name = "description")
    var description: String? = null,

    @Json(name = "preset")
    var preset: String? = null,

    /** The current user's role in the site, if a member. */
    @Json(name = "role")
    var role: RoleEnum? = null
) {
    /**
     * Who may see and join the site.
     */
    @JsonClass(generateAdapter = false)
    enum class VisibilityEnum(val value: String) {
        @Json(name = "PRIVATE") PRIVATE("PRIVATE"),
        @Json(name = "MODERATED") MODERATED("MODERATED"),
        @Json(name = "PUBLIC") PUBLIC("PUBLIC");
    }

    /**
     * A member's role in the site.
     */
    @JsonClass(generateAdapter = false)
    enum class RoleEnum(val value: String) {
        /**
         * Matching is case-sensitive on these mixed-case strings. Site.RoleEnum is a separate type
         * from the role enums of SiteGroup and SiteMember.
         */
        @Json(name = "SiteConsumer") SITE_CONSUMER("SiteConsumer"),
        @Json(name = "SiteCollaborator") SITE_COLLABORATOR("SiteCollaborator"),
        @Json(name = "SiteContributor") SITE_CONTRIBUTOR("SiteContributor"),
        @Json(name = "SiteManager") SITE_MANAGER("SiteManager");
    }
}
