package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A search: the query and the optional paging, sorting, faceting, highlighting and limits that go
 * with it. Only query is required; the rest may be absent and then stay null.
 */
@JsonClass(generateAdapter = true)
data class SearchRequest(
    @Json(name = "query")
    var query: RequestQuery,
    @Json(name = "paging")
    var paging: RequestPagination? = null,
    @Json(name = "include")
    var include: List<RequestIncludeEnum>? = null,
    /** Whether the response echoes this request */
    @Json(name = "includeRequest")
    var includeRequest: Boolean? = null,
    @Json(name = "fields")
    var fields: List<String>? = null,
    @Json(name = "sort")
    var sort: List<RequestSortDefinitionInner>? = null,
    @Json(name = "templates")
    var templates: List<RequestTemplatesInner>? = null,
    @Json(name = "defaults")
    var defaults: RequestDefaults? = null,
    @Json(name = "localization")
    var localization: RequestLocalization? = null,
    @Json(name = "filterQueries")
    var filterQueries: List<RequestFilterQueriesInner>? = null,
    @Json(name = "facetQueries")
    var facetQueries: List<RequestFacetQueriesInner>? = null,
    @Json(name = "facetFields")
    var facetFields: RequestFacetFields? = null,
    @Json(name = "facetIntervals")
    var facetIntervals: RequestFacetIntervals? = null,
    @Json(name = "pivots")
    var pivots: List<RequestPivot>? = null,
    @Json(name = "stats")
    var stats: List<RequestStats>? = null,
    @Json(name = "spellcheck")
    var spellcheck: RequestSpellcheck? = null,
    @Json(name = "scope")
    var scope: RequestScope? = null,
    @Json(name = "limits")
    var limits: RequestLimits? = null,
    @Json(name = "highlight")
    var highlight: RequestHighlight? = null,
    @Json(name = "ranges")
    var ranges: List<RequestRange>? = null,
    @Json(name = "facetFormat")
    var facetFormat: String? = null
)
