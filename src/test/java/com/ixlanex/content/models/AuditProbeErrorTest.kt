/*
 * Checks that the error, audit-app and probe models decode from sample JSON through CallerMoshi,
 * comparing each result by equality with objects built in code. One test also encodes an audit
 * update body and compares the exact string, so key order and the keys left out matter there. The
 * last test shows unknown keys, including nested arrays, objects and nulls, being skipped without
 * disturbing the known keys around them.
 */
package com.ixlanex.content.models

import org.junit.Assert.assertEquals
import org.junit.Test

class AuditProbeErrorTest {

    @Test
    fun readsAnErrorResponse() {
        val json = """{"error": {"statusCode": 404, "briefSummary": "not found", "stackTrace": "none",
            "descriptionURL": "https://example.test/errors", "errorKey": "framework.exception.EntityNotFound",
            "logId": "log-7"}}"""
        // Expected values are passed by position, so reordering the model's constructor parameters
        // would break this test even if the JSON were read correctly.
        assertEquals(
            Error(ErrorError(404, "not found", "none", "https://example.test/errors",
                "framework.exception.EntityNotFound", "log-7")),
            CallerMoshi.adapter<Error>().fromJson(json))
    }

    @Test
    fun readsAuditAppsAndWritesTheirUpdate() {
        // The second entry has no name key, and its expected AuditApp carries null in that
        // position.
        val json = """{"list": {"pagination": {"count": 2, "hasMoreItems": false, "skipCount": 0,
            "maxItems": 100, "totalItems": 2}, "entries": [
            {"entry": {"id": "tagging", "name": "Tagging", "isEnabled": true}},
            {"entry": {"id": "access", "isEnabled": false}}]}}"""
        assertEquals(
            AuditAppPaging(AuditAppPagingList(Pagination(2, false, 0, 100, 2), listOf(
                AuditAppEntry(AuditApp("tagging", "Tagging", true)),
                AuditAppEntry(AuditApp("access", null, false))))),
            CallerMoshi.adapter<AuditAppPaging>().fromJson(json))
        // The body has a single value, so the encoded text must hold exactly one key.
        assertEquals("""{"isEnabled":false}""",
            CallerMoshi.adapter<AuditBodyUpdate>().toJson(AuditBodyUpdate(false)))
    }

    @Test
    fun readsAProbe() {
        assertEquals(ProbeEntry(ProbeEntryEntry("readyProbe: Success - Tested")),
            CallerMoshi.adapter<ProbeEntry>().fromJson(
                """{"entry": {"message": "readyProbe: Success - Tested"}}"""))
    }

    @Test
    fun skipsUnknownKeysWithTheirValuesAndKeepsTheKnownOnes() {
        // trace and after are unknown at the top level, and extra and hint are unknown inside
        // error. errorKey is absent, so the fifth expected value is null.
        val error = """{"trace": {"spans": [{"id": 1, "tags": {"a": [true, null]}}], "depth": 2},
            "error": {"statusCode": 500, "extra": [[1, 2], {"x": {"y": "z"}}], "briefSummary": "failed",
            "stackTrace": "at x", "descriptionURL": "https://example.test/e", "hint": null, "logId": "l-1"},
            "after": "ignored"}"""
        assertEquals(Error(ErrorError(500, "failed", "at x", "https://example.test/e", null, "l-1")),
            CallerMoshi.adapter<Error>().fromJson(error))
        // context, extra, relations and the x inside pagination are all unknown. totalItems is
        // absent, so the last Pagination value is null.
        val apps = """{"list": {"context": {"facets": []}, "entries": [{"entry": {"id": "a",
            "extra": {"k": [1]}, "isEnabled": true}, "relations": [{}]}],
            "pagination": {"count": 1, "hasMoreItems": false, "skipCount": 0, "maxItems": 10, "x": [1]}}}"""
        assertEquals(
            AuditAppPaging(AuditAppPagingList(Pagination(1, false, 0, 10, null),
                listOf(AuditAppEntry(AuditApp("a", null, true))))),
            CallerMoshi.adapter<AuditAppPaging>().fromJson(apps))
    }
}
