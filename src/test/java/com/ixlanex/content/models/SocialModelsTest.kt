/*
 * Exercises the Moshi adapters from CallerMoshi on the social models: comments, ratings, favorites
 * and shared links. Paging responses are read and compared with constructed values, and request
 * bodies are written and compared with exact JSON strings. The shared page text and its Pagination
 * value are reused in each paging test, and t shortens timestamp parsing. Favorites cover each of
 * the three target kinds, file, folder and site, and show which omitted fields fall back to
 * constructor defaults. The closing test covers missing or null required data and a defaulted
 * average.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonDataException
import java.time.ZonedDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class SocialModelsTest {

    /**
     * Unlike a bare member fragment, this is a complete object, inserted as the value of
     * "pagination" and matched by the Pagination below.
     */
    private val page = """{"count": 2, "hasMoreItems": true, "skipCount": 4, "maxItems": 2,
        "totalItems": 9}"""
    private val pagination = Pagination(2, true, 4, 2, 9)

    /**
     * ZonedDateTime equality includes the zone, so expected values are parsed from the same text
     * that appears in the JSON.
     */
    private fun t(text: String) = ZonedDateTime.parse(text)

    @Test
    fun readsCommentPaging() {
        // The comment author and modifier are full Person objects, unlike favorites, where users
        // are the smaller UserInfo with id and displayName.
        val ann = """{"id": "ann", "firstName": "Ann", "email": "ann@example.test", "enabled": true}"""
        val bob = """{"id": "bob", "firstName": "Bob", "email": "bob@example.test", "enabled": false}"""
        val json = """{"list": {"pagination": $page, "entries": [
            {"entry": {"id": "c1", "title": "First", "content": "Looks good", "createdBy": $ann,
              "createdAt": "2026-03-01T09:30:00Z", "edited": true, "modifiedBy": $bob,
              "modifiedAt": "2026-03-02T10:00:00+01:00", "canEdit": false, "canDelete": true}},
            {"entry": {"id": "c2", "title": "Second", "content": "Agreed", "createdBy": $bob,
              "createdAt": "2026-03-03T08:00:00Z", "edited": false, "modifiedBy": $ann,
              "modifiedAt": "2026-03-04T11:15:00Z", "canEdit": true, "canDelete": false}}]}}"""
        val a = Person("ann", "Ann", "ann@example.test", true)
        val b = Person("bob", "Bob", "bob@example.test", false)
        assertEquals(
            CommentPaging(CommentPagingList(pagination, listOf(
                CommentEntry(Comment("c1", "First", "Looks good", a, t("2026-03-01T09:30:00Z"), true, b,
                    t("2026-03-02T10:00:00+01:00"), false, true)),
                CommentEntry(Comment("c2", "Second", "Agreed", b, t("2026-03-03T08:00:00Z"), false, a,
                    t("2026-03-04T11:15:00Z"), true, false))))),
            CallerMoshi.adapter<CommentPaging>().fromJson(json))
    }

    @Test
    fun readsRatingPagingAndWritesRatingBody() {
        // myRating is a JSON string in both schemes, "true" for likes and "4" for fiveStar, and is
        // compared as a String, not a boolean or number.
        val json = """{"list": {"pagination": $page, "entries": [
            {"entry": {"id": "likes", "aggregate": {"numberOfRatings": 3, "average": 1.0},
              "ratedAt": "2026-03-05T12:00:00Z", "myRating": "true"}},
            {"entry": {"id": "fiveStar", "aggregate": {"numberOfRatings": 7, "average": 3.5},
              "ratedAt": "2026-03-06T13:30:00Z", "myRating": "4"}}]}}"""
        assertEquals(
            RatingPaging(RatingPagingList(pagination, listOf(
                RatingEntry(Rating("likes", RatingAggregate(3, 1.0f), t("2026-03-05T12:00:00Z"), "true")),
                RatingEntry(Rating("fiveStar", RatingAggregate(7, 3.5f), t("2026-03-06T13:30:00Z"), "4"))))),
            CallerMoshi.adapter<RatingPaging>().fromJson(json))
        // The whole output string is compared, so key order, the absence of whitespace and the
        // "fiveStar" spelling of FIVESTAR all matter.
        assertEquals("""{"id":"fiveStar","myRating":"4"}""",
            CallerMoshi.adapter<RatingBody>().toJson(RatingBody(RatingBody.IdEnum.FIVESTAR, "4")))
    }

    @Test
    fun readsFavoritePagingOfFileFolderAndSite() {
        val ann = """{"id": "ann", "displayName": "Ann Lee"}"""
        val bob = """{"id": "bob", "displayName": "Bob Roy"}"""
        // Each target object holds exactly one of file, folder or site, and the expected
        // FavoriteTarget sets only the matching parameter.
        val json = """{"list": {"pagination": $page, "entries": [
            {"entry": {"targetGuid": "f1", "allowableOperations": ["delete"],
              "createdAt": "2026-03-07T09:00:00Z", "properties": {"note": "weekly"},
              "target": {"file": {"id": "f1", "name": "report.txt", "isFolder": false, "isFile": true,
              "modifiedAt": "2026-03-01T10:00:00Z", "modifiedByUser": $bob,
              "createdAt": "2026-02-01T10:00:00Z", "createdByUser": $ann, "nodeType": "cm:content",
              "isLocked": true, "parentId": "d1", "isLink": false, "isFavorite": true,
              "content": {"mimeType": "text/plain"}, "aspectNames": ["cm:titled"],
              "properties": {"cm:title": "Report"}, "allowableOperations": ["update"],
              "path": {"name": "/Docs", "isComplete": true},
              "permissions": {"isInheritanceEnabled": false}}}}},
            {"entry": {"targetGuid": "d1", "createdAt": "2026-03-08T09:00:00Z",
              "target": {"folder": {"id": "d1", "name": "Docs", "isFolder": true, "isFile": false,
              "modifiedAt": "2026-01-02T08:00:00Z", "modifiedByUser": $ann,
              "createdAt": "2026-01-01T08:00:00Z", "createdByUser": $bob, "nodeType": "cm:folder",
              "isFavorite": false}}}},
            {"entry": {"targetGuid": "s1", "allowableOperations": [], "properties": {"pin": "top"},
              "target": {"site": {"id": "marketing", "guid": "s1", "title": "Marketing",
              "visibility": "PUBLIC", "description": "Campaigns", "preset": "site-dashboard",
              "role": "SiteCollaborator"}}}}]}}"""
        val a = UserInfo("ann", "Ann Lee")
        val b = UserInfo("bob", "Bob Roy")
        // Nineteen positional arguments in the same order as the JSON keys. Nested content, path
        // and permissions objects become ContentInfo, PathInfo and PermissionsInfo.
        val file = FavoriteTargetNode("f1", "report.txt", false, true, t("2026-03-01T10:00:00Z"), b,
            t("2026-02-01T10:00:00Z"), a, "cm:content", true, "d1", false, true, ContentInfo("text/plain"),
            listOf("cm:titled"), mapOf("cm:title" to "Report"), listOf("update"), PathInfo("/Docs", true),
            PermissionsInfo(false))
        // The folder sends fewer keys, so nodeType and isFavorite are passed by name and the rest
        // take constructor defaults.
        val folder = FavoriteTargetNode("d1", "Docs", true, false, t("2026-01-02T08:00:00Z"), a,
            t("2026-01-01T08:00:00Z"), b, nodeType = "cm:folder", isFavorite = false)
        val site = Site("marketing", "s1", "Marketing", Site.VisibilityEnum.PUBLIC, "Campaigns",
            "site-dashboard", Site.RoleEnum.SITE_COLLABORATOR)
        // The second entry omits allowableOperations and properties, so they take defaults. The
        // third sends [] and must read back as emptyList(), and it omits createdAt.
        assertEquals(
            FavoritePaging(FavoritePagingList(pagination, listOf(
                FavoriteEntry(Favorite("f1", listOf("delete"), FavoriteTarget(file = file),
                    t("2026-03-07T09:00:00Z"), mapOf("note" to "weekly"))),
                FavoriteEntry(Favorite("d1", target = FavoriteTarget(folder = folder),
                    createdAt = t("2026-03-08T09:00:00Z"))),
                FavoriteEntry(Favorite("s1", emptyList(), FavoriteTarget(site = site),
                    properties = mapOf("pin" to "top")))))),
            CallerMoshi.adapter<FavoritePaging>().fromJson(json))
    }

    @Test
    fun readsSharedLinkEntryAndWritesItsBodies() {
        val json = """{"entry": {"id": "s1", "nodeId": "n1", "name": "report.pdf",
            "expiresAt": "2026-04-01T00:00:00Z"}}"""
        assertEquals(SharedLinkEntry(SharedLink("s1", "n1", "report.pdf", t("2026-04-01T00:00:00Z"))),
            CallerMoshi.adapter<SharedLinkEntry>().fromJson(json))
        // The timestamp is written back in the same ISO form with Z, and the exact string fixes
        // nodeId before expiresAt.
        assertEquals("""{"nodeId":"n1","expiresAt":"2026-04-01T00:00:00Z"}""",
            CallerMoshi.adapter<SharedLinkBodyCreate>().toJson(
                SharedLinkBodyCreate("n1", t("2026-04-01T00:00:00Z"))))
        assertEquals(
            """{"client":"share","message":"Have a look","locale":"en-GB",""" +
                """"recipientEmails":["a@example.test","b@example.test"]}""",
            CallerMoshi.adapter<SharedLinkBodyEmail>().toJson(SharedLinkBodyEmail("share", "Have a look",
                "en-GB", listOf("a@example.test", "b@example.test"))))
    }

    @Test
    fun errorPathsAndDefaults() {
        assertThrows(JsonDataException::class.java) {
            // The entry has no id, so reading the wrapper fails.
            CallerMoshi.adapter<SharedLinkEntry>().fromJson("""{"entry": {"nodeId": "n1"}}""")
        }
        assertThrows(JsonDataException::class.java) {
            // An explicit null aggregate is rejected, so aggregate is required and non-null.
            CallerMoshi.adapter<Rating>().fromJson("""{"id": "likes", "aggregate": null}""")
        }
        // Only numberOfRatings is sent, so average must match the default used by
        // RatingAggregate(0).
        assertEquals(Rating("likes", RatingAggregate(0)),
            CallerMoshi.adapter<Rating>().fromJson(
                """{"id": "likes", "aggregate": {"numberOfRatings": 0}}"""))
    }
}
