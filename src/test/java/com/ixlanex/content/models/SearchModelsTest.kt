/*
 * Checks that the search-API models survive a round trip through the Moshi adapters that
 * CallerMoshi hands out. One test writes a fully populated SearchRequest and compares its JSON
 * with a hand-written document. Other tests read a result node, a filter Settings object and a
 * FacetFieldsItem, each compared with a constructed value. The last test covers a missing required
 * field, a request that only carries a query, and an unknown enum string. Each test builds its own
 * adapter, so there is no shared state and no ordering between tests.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonDataException
import java.time.ZonedDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class SearchModelsTest {

    @Test
    fun writesASearchRequestWithEveryPart() {
        // Every constructor parameter is set, some with nested lists and a recursive RequestPivot,
        // so an adapter that drops or renames any field makes the comparison fail.
        val request = SearchRequest(
            query = RequestQuery("name:budget*", "afts"),
            paging = RequestPagination(10, 25),
            include = listOf(RequestIncludeEnum.PATH, RequestIncludeEnum.IS_FAVORITE),
            includeRequest = true,
            fields = listOf("id", "name"),
            sort = listOf(RequestSortDefinitionInner(RequestSortDefinitionInner.TypeEnum.FIELD, "cm:modified", false)),
            templates = listOf(RequestTemplatesInner("title", "%(cm:title cm:description)")),
            defaults = RequestDefaults(listOf("cm:content"), RequestDefaults.DefaultFTSOperatorEnum.AND,
                RequestDefaults.DefaultFTSFieldOperatorEnum.OR, "cm", "keywords"),
            localization = RequestLocalization("Europe/Paris", listOf("fr_FR", "en_GB")),
            filterQueries = listOf(RequestFilterQueriesInner("TYPE:'cm:content'")),
            facetQueries = listOf(RequestFacetQueriesInner("content.size:[0 TO 10240]", "small")),
            facetFields = RequestFacetFields(listOf(FieldsItem("creator", "Creator"))),
            facetIntervals = RequestFacetIntervals(listOf(RequestFacetSet("low", "0", "5")),
                listOf(RequestFacetIntervalsIntervals("created", "Created",
                    listOf(RequestFacetSet("2025", "2025-01-01", "2025-12-31"))))),
            pivots = listOf(RequestPivot("creator", listOf(RequestPivot("modifier", null)))),
            stats = listOf(RequestStats("content.size", "size")),
            spellcheck = RequestSpellcheck("budgte"),
            scope = RequestScope(RequestScope.LocationsEnum.DELETED_NODES),
            limits = RequestLimits(5000, 200),
            highlight = RequestHighlight("<b>", "</b>", 3, 40, 1000, true, false,
                listOf(RequestHighlightFields("cm:name", 2, 20, false, "[", "]"))),
            ranges = listOf(RequestRange("content.size", "0", "1000000", "100000", true,
                listOf("before"), listOf("lower"), "size", listOf("small"))),
            facetFormat = "V2")
        // The keys show how Kotlin names are written out: PATH becomes "path", IS_FAVORITE becomes
        // "isFavorite" and DELETED_NODES becomes "deleted-nodes", while TypeEnum.FIELD stays
        // "FIELD". The inner pivot has no "pivots" key at all, so the null list passed for it must
        // be left out of the output rather than written as null.
        val expected = """{"query": {"query": "name:budget*", "language": "afts"},
            "paging": {"skipCount": 10, "maxItems": 25}, "include": ["path", "isFavorite"],
            "includeRequest": true, "fields": ["id", "name"],
            "sort": [{"type": "FIELD", "field": "cm:modified", "ascending": false}],
            "templates": [{"name": "title", "template": "%(cm:title cm:description)"}],
            "defaults": {"textAttributes": ["cm:content"], "defaultFTSOperator": "AND",
                "defaultFTSFieldOperator": "OR", "namespace": "cm", "defaultFieldName": "keywords"},
            "localization": {"timezone": "Europe/Paris", "locales": ["fr_FR", "en_GB"]},
            "filterQueries": [{"query": "TYPE:'cm:content'"}],
            "facetQueries": [{"query": "content.size:[0 TO 10240]", "label": "small"}],
            "facetFields": {"facets": [{"field": "creator", "label": "Creator"}]},
            "facetIntervals": {"sets": [{"label": "low", "start": "0", "end": "5"}],
                "intervals": [{"field": "created", "label": "Created",
                    "sets": [{"label": "2025", "start": "2025-01-01", "end": "2025-12-31"}]}]},
            "pivots": [{"key": "creator", "pivots": [{"key": "modifier"}]}],
            "stats": [{"field": "content.size", "label": "size"}],
            "spellcheck": {"query": "budgte"}, "scope": {"locations": "deleted-nodes"},
            "limits": {"permissionEvaluationTime": 5000, "permissionEvaluationCount": 200},
            "highlight": {"prefix": "<b>", "postfix": "</b>", "snippetCount": 3, "fragmentSize": 40,
                "maxAnalyzedChars": 1000, "mergeContiguous": true, "usePhraseHighlighter": false,
                "fields": [{"field": "cm:name", "snippetCount": 2, "fragmentSize": 20,
                    "mergeContiguous": false, "prefix": "[", "postfix": "]"}]},
            "ranges": [{"field": "content.size", "start": "0", "end": "1000000", "gap": "100000",
                "hardend": true, "other": ["before"], "include": ["lower"], "label": "size",
                "excludeFilters": ["small"]}],
            "facetFormat": "V2"}"""
        // Both sides are parsed into untyped Maps before comparing, so key order and whitespace do
        // not count. Numbers become the same numeric type on both sides, so 10 in the text and 10
        // from the Int field still compare equal.
        val asMap = CallerMoshi.moshi.adapter(Map::class.java)
        assertEquals(asMap.fromJson(expected),
            asMap.fromJson(CallerMoshi.adapter<SearchRequest>().toJson(request)))
    }

    @Test
    fun readsASearchResultNode() {
        // The timestamps end in Z. ZonedDateTime equality also compares the zone, so the adapter
        // must keep the parsed zone rather than convert it to another one.
        val json = """{"id": "n-1", "name": "budget.xlsx", "nodeType": "cm:content", "isFolder": false,
            "isFile": true, "modifiedAt": "2026-03-02T10:00:00Z",
            "modifiedByUser": {"id": "jo", "displayName": "Jo"}, "createdAt": "2026-03-01T09:30:00Z",
            "createdByUser": {"id": "al", "displayName": "Al"},
            "search": {"score": 1.5, "highlight": [{"field": "cm:name", "snippets": ["<em>budget</em>"]}]},
            "versionLabel": "1.2", "versionComment": "totals fixed"}"""
        // The first nine arguments are positional in JSON key order. The search, versionLabel and
        // versionComment arguments are named. The score 1.5 is compared as the Float 1.5f.
        assertEquals(
            ResultNode("n-1", "budget.xlsx", "cm:content", false, true,
                ZonedDateTime.parse("2026-03-02T10:00:00Z"), UserInfo("jo", "Jo"),
                ZonedDateTime.parse("2026-03-01T09:30:00Z"), UserInfo("al", "Al"),
                search = SearchEntry(1.5f, listOf(SearchEntryHighlight("cm:name", listOf("<em>budget</em>")))),
                versionLabel = "1.2", versionComment = "totals fixed"),
            CallerMoshi.adapter<ResultNode>().fromJson(json))
    }

    @Test
    fun readsSearchFilterSettings() {
        val settings = """{"field": "cm:created", "pattern": "[0-9]+", "placeholder": "Created",
            "pageSize": 5, "operator": "OR", "options": [{"name": "Today", "value": "NOW/DAY", "default": true},
            {"name": "Week", "value": "NOW/7DAYS", "default": false}], "min": 1, "max": 90, "step": 2,
            "thumbLabel": true, "format": "[{FROM} TO {TO}]", "dateFormat": "DD-MMM-YY",
            "maxDate": "today", "allowUpdateOnChange": false, "hideDefaultAction": true, "unit": "KB"}"""
        // The sixteen positional arguments follow the JSON key order exactly, from field through
        // unit. "default" inside each option is read into the third Options parameter.
        assertEquals(
            Settings("cm:created", "[0-9]+", "Created", 5, "OR",
                listOf(Options("Today", "NOW/DAY", true), Options("Week", "NOW/7DAYS", false)),
                1, 90, 2, true, "[{FROM} TO {TO}]", "DD-MMM-YY", "today", false, true, "KB"),
            CallerMoshi.adapter<Settings>().fromJson(settings))
        val facet = """{"expanded": true, "fields": [{"field": "creator", "label": "Creator"},
            {"field": "modifier", "label": "Modifier"}]}"""
        assertEquals(
            FacetFieldsItem(true, listOf(FieldsItem("creator", "Creator"), FieldsItem("modifier", "Modifier"))),
            CallerMoshi.adapter<FacetFieldsItem>().fromJson(facet))
    }

    @Test
    fun errorPaths() {
        val search = CallerMoshi.adapter<SearchRequest>()
        // A body with paging but no query throws JsonDataException, which shows that query is
        // required in SearchRequest.
        assertThrows(JsonDataException::class.java) { search.fromJson("""{"paging": {"maxItems": 5}}""") }
        // Only the query text is given, so every other SearchRequest field and the RequestQuery
        // language must come out as their constructor defaults for this to be equal.
        assertEquals(SearchRequest(RequestQuery("budget")), search.fromJson("""{"query": {"query": "budget"}}"""))
        // "archive" is not one of the accepted locations strings, so reading it fails instead of
        // yielding null.
        assertThrows(JsonDataException::class.java) {
            CallerMoshi.adapter<RequestScope>().fromJson("""{"locations": "archive"}""")
        }
    }
}
