/*
 * Checks the people-related models through CallerMoshi: it decodes a person with every field,
 * preferences, activities and groups, and it encodes create, update, password-reset and
 * group-membership bodies. Encoded output is compared as exact strings, so each expected text
 * fixes the key order and shows which keys the writer emits. Shared fixtures supply a company
 * object with its JSON and a pagination fragment with its matching Pagination, and these are
 * spliced into several list responses. errorPaths covers a required key that is absent, a required
 * key sent as null, a minimal person, and an enum value outside the known set.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonDataException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.ZonedDateTime

class PeopleModelsTest {

    /**
     * company and companyJson must stay in step. companyJson is also embedded in the exact-string
     * write tests, so its key order must match the order in which the company adapter writes.
     */
    private val company = Company("Example Org", "1 High St", "Floor 2", "Suite 3", "LS1 1AA",
        "0113 000", "0113 001", "info@example.test")
    private val companyJson = """{"organization":"Example Org","address1":"1 High St","address2":"Floor 2",""" +
        """"address3":"Suite 3","postcode":"LS1 1AA","telephone":"0113 000","fax":"0113 001","email":"info@example.test"}"""
    /**
     * This fragment has no braces so it can be spliced in as {"list": {$pagination, ...}}.
     */
    private val pagination = """"pagination": {"count": 2, "hasMoreItems": true, "skipCount": 4, "maxItems": 2, "totalItems": 9}"""
    /**
     * The values follow the fragment's order: count, hasMoreItems, skipCount, maxItems,
     * totalItems.
     */
    private val page = Pagination(2, true, 4, 2, 9)

    @Test
    fun readsAPerson() {
        // properties mixes a string and a boolean. Values decoded as Any keep true as a Boolean,
        // which matches the expected map.
        val json = """{"entry": {"id": "alice", "firstName": "Alice", "email": "alice@example.test",
            "enabled": true, "lastName": "Smith", "displayName": "Alice Smith", "description": "Editor",
            "avatarId": "av-1", "skypeId": "alice.s", "googleId": "alice.g", "instantMessageId": "alice.im",
            "jobTitle": "Writer", "location": "Leeds", "company": $companyJson, "mobile": "0700",
            "telephone": "0113", "statusUpdatedAt": "2026-03-01T09:30:00Z", "userStatus": "Away",
            "emailNotificationsEnabled": false, "aspectNames": ["ex:titled", "ex:author"],
            "properties": {"ex:title": "Ms", "ex:vip": true},
            "capabilities": {"isAdmin": false, "isGuest": true, "isMutable": true}}}"""
        assertEquals(
            PersonEntry(Person("alice", "Alice", "alice@example.test", true, "Smith", "Alice Smith", "Editor",
                "av-1", "alice.s", "alice.g", "alice.im", "Writer", "Leeds", company, "0700", "0113",
                ZonedDateTime.parse("2026-03-01T09:30:00Z"), "Away", false, listOf("ex:titled", "ex:author"),
                mapOf("ex:title" to "Ms", "ex:vip" to true), Capabilities(false, true, true))),
            CallerMoshi.adapter<PersonEntry>().fromJson(json))
    }

    @Test
    fun writesPeopleRequests() {
        // The expected key order follows the constructor's parameter order, with enabled and
        // emailNotificationsEnabled placed after userStatus.
        assertEquals("""{"id":"bob","firstName":"Bob","email":"bob@example.test","password":"s3cret",""" +
            """"lastName":"Jones","description":"Reviewer","skypeId":"bob.s","googleId":"bob.g",""" +
            """"instantMessageId":"bob.im","jobTitle":"Analyst","location":"York","company":$companyJson,""" +
            """"mobile":"0701","telephone":"0114","userStatus":"In","enabled":true,""" +
            """"emailNotificationsEnabled":false,"aspectNames":["ex:titled"],"properties":{"ex:title":"Mr"}}""",
            CallerMoshi.adapter<PersonBodyCreate>().toJson(PersonBodyCreate("bob", "Bob", "bob@example.test",
                "s3cret", "Jones", "Reviewer", "bob.s", "bob.g", "bob.im", "Analyst", "York", company, "0701",
                "0114", "In", true, false, listOf("ex:titled"), mapOf("ex:title" to "Mr"))))
        assertEquals("""{"firstName":"Rob","lastName":"Jones","description":"Lead","email":"rob@example.test",""" +
            """"skypeId":"rob.s","googleId":"rob.g","instantMessageId":"rob.im","jobTitle":"Lead",""" +
            """"location":"Hull","company":$companyJson,"mobile":"0702","telephone":"0115","userStatus":"Out",""" +
            """"enabled":false,"emailNotificationsEnabled":true,"password":"n3w","oldPassword":"old",""" +
            """"aspectNames":["ex:author"],"properties":{"ex:title":"Dr"}}""",
            CallerMoshi.adapter<PersonBodyUpdate>().toJson(PersonBodyUpdate("Rob", "Jones", "Lead",
                "rob@example.test", "rob.s", "rob.g", "rob.im", "Lead", "Hull", company, "0702", "0115", "Out",
                false, true, "n3w", "old", listOf("ex:author"), mapOf("ex:title" to "Dr"))))
        assertEquals("""{"password":"n3w","id":"bob","key":"reset-1"}""",
            CallerMoshi.adapter<PasswordResetBody>().toJson(PasswordResetBody("n3w", "bob", "reset-1")))
    }

    @Test
    fun readsPreferences() {
        val json = """{"list": {$pagination, "entries": [
            {"entry": {"id": "ex.theme", "value": "dark"}}, {"entry": {"id": "ex.lang", "value": "en"}}]}}"""
        assertEquals(
            PreferencePaging(PreferencePagingList(page, listOf(PreferenceEntry(Preference("ex.theme", "dark")),
                PreferenceEntry(Preference("ex.lang", "en"))))),
            CallerMoshi.adapter<PreferencePaging>().fromJson(json))
    }

    @Test
    fun readsActivities() {
        // The id values are JSON numbers and are expected as numeric constructor values.
        // activitySummary is a different free-form map in each entry.
        val json = """{"list": {$pagination, "entries": [
            {"entry": {"postPersonId": "alice", "id": 101, "feedPersonId": "bob", "activityType": "ex.file-added",
              "siteId": "marketing", "postedAt": "2026-03-01T09:30:00Z", "activitySummary": {"title": "a.txt"}}},
            {"entry": {"postPersonId": "carol", "id": 102, "feedPersonId": "bob", "activityType": "ex.joined",
              "siteId": "sales", "postedAt": "2026-03-02T10:00:00+01:00", "activitySummary": {"role": "Manager"}}}]}}"""
        assertEquals(
            ActivityPaging(ActivityPagingList(page, listOf(
                ActivityEntry(Activity("alice", 101, "bob", "ex.file-added", "marketing",
                    ZonedDateTime.parse("2026-03-01T09:30:00Z"), mapOf("title" to "a.txt"))),
                ActivityEntry(Activity("carol", 102, "bob", "ex.joined", "sales",
                    ZonedDateTime.parse("2026-03-02T10:00:00+01:00"), mapOf("role" to "Manager")))))),
            CallerMoshi.adapter<ActivityPaging>().fromJson(json))
    }

    @Test
    fun readsGroupsAndWritesAMembership() {
        // An empty parentIds array must decode to an empty list, not to null.
        val json = """{"list": {$pagination, "entries": [
            {"entry": {"id": "GROUP_a", "displayName": "A", "isRoot": true, "parentIds": [], "zones": ["Z1"]}},
            {"entry": {"id": "GROUP_b", "displayName": "B", "isRoot": false, "parentIds": ["GROUP_a"],
              "zones": ["Z1", "Z2"]}}]}}"""
        assertEquals(
            GroupPaging(GroupPagingList(page, listOf(GroupEntry(Group("GROUP_a", "A", true, listOf(), listOf("Z1"))),
                GroupEntry(Group("GROUP_b", "B", false, listOf("GROUP_a"), listOf("Z1", "Z2")))))),
            CallerMoshi.adapter<GroupPaging>().fromJson(json))
        // memberType arrives as a string and must map onto the enum constant with the same name.
        assertEquals(GroupMemberEntry(GroupMember("alice", "Alice", GroupMember.MemberTypeEnum.PERSON)),
            CallerMoshi.adapter<GroupMemberEntry>().fromJson(
                """{"entry": {"id": "alice", "displayName": "Alice", "memberType": "PERSON"}}"""))
        assertEquals("""{"id":"GROUP_b","memberType":"GROUP"}""",
            CallerMoshi.adapter<GroupMembershipBodyCreate>().toJson(
                GroupMembershipBodyCreate("GROUP_b", GroupMembershipBodyCreate.MemberTypeEnum.GROUP)))
    }

    @Test
    fun errorPaths() {
        val people = CallerMoshi.adapter<Person>()
        val absent = assertThrows(JsonDataException::class.java) {
            // id, firstName and enabled are present, so email is the key reported as missing.
            people.fromJson("""{"id": "a", "firstName": "A", "enabled": true}""")
        }
        // Passing the message as the first argument makes a failing assertion show the real text.
        assertTrue(absent.message, absent.message!!.contains("'email' missing"))
        val nulled = assertThrows(JsonDataException::class.java) {
            // The firstName failure is raised even though every other required key is valid.
            people.fromJson("""{"id": "a", "firstName": null, "email": "a@example.test", "enabled": true}""")
        }
        assertTrue(nulled.message, nulled.message!!.contains("'firstName' was null"))
        // Four keys are enough to build a Person. Everything else must equal the constructor's
        // defaults.
        assertEquals(Person("a", "A", "a@example.test", false),
            people.fromJson("""{"id": "a", "firstName": "A", "email": "a@example.test", "enabled": false}"""))
        val badEnum = assertThrows(JsonDataException::class.java) {
            // ROBOT is not a known member type, so decoding fails and the message names the
            // rejected value.
            CallerMoshi.adapter<GroupMember>().fromJson("""{"id": "x", "displayName": "X", "memberType": "ROBOT"}""")
        }
        assertTrue(badEnum.message, badEnum.message!!.contains("ROBOT"))
    }
}
