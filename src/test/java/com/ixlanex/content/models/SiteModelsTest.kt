/*
 * Reads the site-related paging responses through CallerMoshi adapters and compares them with
 * constructed models: sites, containers, members, groups and membership requests. Two shared JSON
 * snippets and their matching values, a site and a pagination block, are spliced into the larger
 * documents with string templates, so each snippet and its value must stay in step. The last test
 * checks the wording of errors for an absent field versus an explicit null, and checks that
 * trailing optional Site fields fall back to defaults.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonDataException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.ZonedDateTime

class SiteModelsTest {
    /**
     * This text is embedded whole as the "site" object of each membership request, so it must
     * always equal the site value below.
     */
    private val siteJson = """{"id":"marketing","guid":"8ac1b3a5","title":"Marketing",
        "visibility":"MODERATED","description":"Campaigns","preset":"site-dashboard","role":"SiteManager"}"""
    private val site = Site("marketing", "8ac1b3a5", "Marketing", Site.VisibilityEnum.MODERATED,
        "Campaigns", "site-dashboard", Site.RoleEnum.SITE_MANAGER)
    /**
     * The raw string opens with four quote marks: three start the literal and the fourth is the
     * opening quote of the key. The result is a bare "pagination":{...} member, not an object,
     * which is why the templates put it straight after "list":{.
     */
    private val paginationJson =
        """"pagination":{"count":2,"hasMoreItems":true,"skipCount":4,"maxItems":2,"totalItems":9}"""
    private val pagination = Pagination(2, true, 4, 2, 9)

    @Test
    fun readsSiteAndContainers() {
        assertEquals(site, CallerMoshi.adapter<Site>().fromJson(siteJson))
        // Each page has the same shape: list, then pagination plus entries, and each entry wraps
        // one item. The expected value mirrors that nesting layer by layer.
        val json = """{"list":{$paginationJson,"entries":[
            {"entry":{"id":"documentLibrary","folderId":"f-1"}},
            {"entry":{"id":"wiki","folderId":"f-2"}}]}}"""
        val expected = SiteContainerPaging(SiteContainerPagingList(pagination, listOf(
            SiteContainerEntry(SiteContainer("documentLibrary", "f-1")),
            SiteContainerEntry(SiteContainer("wiki", "f-2")))))
        assertEquals(expected, CallerMoshi.adapter<SiteContainerPaging>().fromJson(json))
    }

    @Test
    fun readsSiteMembers() {
        // Role strings such as "SiteManager" and "SiteConsumer" map to SITE_MANAGER and
        // SITE_CONSUMER.
        val json = """{"list":{$paginationJson,"entries":[
            {"entry":{"id":"alice","role":"SiteManager","isMemberOfGroup":false,
              "person":{"id":"alice","firstName":"Alice","email":"alice@example.com","enabled":true}}},
            {"entry":{"id":"bob","role":"SiteConsumer","isMemberOfGroup":true,
              "person":{"id":"bob","firstName":"Bob","email":"bob@example.com","enabled":false}}}]}}"""
        val expected = SiteMemberPaging(SiteMemberPagingList(pagination, listOf(
            SiteMemberEntry(SiteMember("alice", Person("alice", "Alice", "alice@example.com", true),
                SiteMember.RoleEnum.SITE_MANAGER, false)),
            SiteMemberEntry(SiteMember("bob", Person("bob", "Bob", "bob@example.com", false),
                SiteMember.RoleEnum.SITE_CONSUMER, true)))))
        assertEquals(expected, CallerMoshi.adapter<SiteMemberPaging>().fromJson(json))
    }

    @Test
    fun readsSiteGroups() {
        val json = """{"list":{$paginationJson,"entries":[
            {"entry":{"id":"GROUP_sales","role":"SiteCollaborator","isMemberOfGroup":false,
              "group":{"id":"GROUP_sales","displayName":"Sales","isRoot":true}}},
            {"entry":{"id":"GROUP_legal","role":"SiteContributor","isMemberOfGroup":true,
              "group":{"id":"GROUP_legal","displayName":"Legal","isRoot":false}}}]}}"""
        val expected = SiteGroupPaging(SiteGroupPagingList(pagination, listOf(
            SiteGroupEntry(SiteGroup("GROUP_sales", Group("GROUP_sales", "Sales", true),
                SiteGroup.RoleEnum.SITE_COLLABORATOR, false)),
            SiteGroupEntry(SiteGroup("GROUP_legal", Group("GROUP_legal", "Legal", false),
                SiteGroup.RoleEnum.SITE_CONTRIBUTOR, true)))))
        assertEquals(expected, CallerMoshi.adapter<SiteGroupPaging>().fromJson(json))
    }

    @Test
    fun readsMembershipRequests() {
        val json = """{"list":{$paginationJson,"entries":[
            {"entry":{"id":"r1","createdAt":"2026-03-01T09:30:00Z","site":$siteJson,"message":"Let me in"}},
            {"entry":{"id":"r2","createdAt":"2026-03-02T10:15:00+01:00","site":$siteJson,"message":"Please"}}]}}"""
        val expected = SiteMembershipRequestPaging(SiteMembershipRequestPagingList(pagination, listOf(
            SiteMembershipRequestEntry(SiteMembershipRequest("r1",
                ZonedDateTime.parse("2026-03-01T09:30:00Z"), site, "Let me in")),
            SiteMembershipRequestEntry(SiteMembershipRequest("r2",
                ZonedDateTime.parse("2026-03-02T10:15:00+01:00"), site, "Please")))))
        assertEquals(expected, CallerMoshi.adapter<SiteMembershipRequestPaging>().fromJson(json))
    }

    @Test
    fun errorPathsAndDefaults() {
        // createdAt is left out entirely. The message must say "'createdAt' missing", which
        // distinguishes an absent required field from one sent as null.
        val absent = assertThrows(JsonDataException::class.java) {
            CallerMoshi.adapter<SiteMembershipRequest>()
                .fromJson("""{"id":"r1","site":$siteJson,"message":"hi"}""")
        }
        assertTrue(absent.message, absent.message!!.contains("'createdAt' missing"))
        // Here role is present but explicitly null, and the error wording is "'role' was null".
        val sentNull = assertThrows(JsonDataException::class.java) {
            CallerMoshi.adapter<SiteMember>().fromJson(
                """{"id":"bob","person":{"id":"bob","firstName":"Bob","email":"b@example.com","enabled":true},
                "role":null,"isMemberOfGroup":true}""")
        }
        assertTrue(sentNull.message, sentNull.message!!.contains("'role' was null"))
        // Only four keys are sent, so description, preset and role must equal whatever the Site
        // constructor gives them by default.
        assertEquals(Site("sales", "g-2", "Sales", Site.VisibilityEnum.PUBLIC),
            CallerMoshi.adapter<Site>().fromJson("""{"id":"sales","guid":"g-2","title":"Sales","visibility":"PUBLIC"}"""))
    }
}
