/*
 * Converts SearchRequest objects to and from JSON objects with Moshi, passing each of the 21
 * properties to a sub-adapter obtained from the Moshi instance given to the constructor. fromJson
 * matches keys against a fixed name table and records in a bitmask which optional properties
 * appeared. It then builds the object directly when every optional property was present. Otherwise
 * it calls a cached synthetic constructor so that Kotlin defaults fill the gaps. toJson writes the
 * same keys in the same order, and query is the only property that must be present and non-null
 * when reading.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Holds no per-call state except the lazily cached constructor, so one instance can serve many
 * reads and writes.
 */
class SearchRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SearchRequest>() {
  /**
   * Each name's position here is the index that selectName returns. It is also the bit that
   * fromJson clears in mask0 when that key is read, so reordering or inserting names means
   * renumbering both the when branches and the mask constants.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "query", "paging", "include", "includeRequest", "fields", "sort", "templates",
      "defaults", "localization", "filterQueries", "facetQueries", "facetFields",
      "facetIntervals", "pivots", "stats", "spellcheck", "scope", "limits", "highlight",
      "ranges", "facetFormat")

  /**
   * query is the only property read without a nullable wrapper, and fromJson rejects a JSON null
   * for it instead of storing it.
   */
  private val requestQueryAdapter: JsonAdapter<RequestQuery> =
      moshi.adapter(RequestQuery::class.java, emptySet(), "query")

  private val nullableRequestPaginationAdapter: JsonAdapter<RequestPagination?> =
      moshi.adapter(RequestPagination::class.java, emptySet(), "paging")

  /**
   * Collection adapters are requested with a parameterized List type so that Moshi knows the
   * element type at runtime.
   */
  private val nullableListOfRequestIncludeEnumAdapter:
      JsonAdapter<List<RequestIncludeEnum>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      RequestIncludeEnum::class.java), emptySet(), "include")

  /**
   * javaObjectType requests the boxed Boolean, so a JSON null can be stored in includeRequest
   * instead of failing as a primitive.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "includeRequest")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "fields")

  private val nullableListOfRequestSortDefinitionInnerAdapter:
      JsonAdapter<List<RequestSortDefinitionInner>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      RequestSortDefinitionInner::class.java), emptySet(), "sort")

  private val nullableListOfRequestTemplatesInnerAdapter:
      JsonAdapter<List<RequestTemplatesInner>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      RequestTemplatesInner::class.java), emptySet(), "templates")

  private val nullableRequestDefaultsAdapter: JsonAdapter<RequestDefaults?> =
      moshi.adapter(RequestDefaults::class.java, emptySet(), "defaults")

  private val nullableRequestLocalizationAdapter: JsonAdapter<RequestLocalization?> =
      moshi.adapter(RequestLocalization::class.java, emptySet(), "localization")

  private val nullableListOfRequestFilterQueriesInnerAdapter:
      JsonAdapter<List<RequestFilterQueriesInner>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      RequestFilterQueriesInner::class.java), emptySet(), "filterQueries")

  private val nullableListOfRequestFacetQueriesInnerAdapter:
      JsonAdapter<List<RequestFacetQueriesInner>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      RequestFacetQueriesInner::class.java), emptySet(), "facetQueries")

  private val nullableRequestFacetFieldsAdapter: JsonAdapter<RequestFacetFields?> =
      moshi.adapter(RequestFacetFields::class.java, emptySet(), "facetFields")

  private val nullableRequestFacetIntervalsAdapter: JsonAdapter<RequestFacetIntervals?> =
      moshi.adapter(RequestFacetIntervals::class.java, emptySet(), "facetIntervals")

  private val nullableListOfRequestPivotAdapter: JsonAdapter<List<RequestPivot>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RequestPivot::class.java),
      emptySet(), "pivots")

  private val nullableListOfRequestStatsAdapter: JsonAdapter<List<RequestStats>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RequestStats::class.java),
      emptySet(), "stats")

  private val nullableRequestSpellcheckAdapter: JsonAdapter<RequestSpellcheck?> =
      moshi.adapter(RequestSpellcheck::class.java, emptySet(), "spellcheck")

  private val nullableRequestScopeAdapter: JsonAdapter<RequestScope?> =
      moshi.adapter(RequestScope::class.java, emptySet(), "scope")

  private val nullableRequestLimitsAdapter: JsonAdapter<RequestLimits?> =
      moshi.adapter(RequestLimits::class.java, emptySet(), "limits")

  private val nullableRequestHighlightAdapter: JsonAdapter<RequestHighlight?> =
      moshi.adapter(RequestHighlight::class.java, emptySet(), "highlight")

  private val nullableListOfRequestRangeAdapter: JsonAdapter<List<RequestRange>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RequestRange::class.java),
      emptySet(), "ranges")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "facetFormat")

  /**
   * Caches the synthetic defaults constructor after its first reflective lookup. Volatile makes a
   * reference stored by one thread visible to the others. If two first calls race, both look up
   * the constructor and the later write is kept.
   */
  @Volatile
  private var constructorRef: Constructor<SearchRequest>? = null

   /**
    * The initial capacity 35 only presizes the builder, and the returned text is
    * "GeneratedJsonAdapter(SearchRequest)".
    */
   override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("SearchRequest").append(')')
    }

   /**
    * Reads exactly one JSON object. Keys may arrive in any order, and a repeated key overwrites
    * the earlier value, because each branch simply reassigns its local variable.
    */
   override fun fromJson(reader: JsonReader): SearchRequest {
    var query: RequestQuery? = null
    var paging: RequestPagination? = null
    var include: List<RequestIncludeEnum>? = null
    var includeRequest: Boolean? = null
    var fields: List<String>? = null
    var sort: List<RequestSortDefinitionInner>? = null
    var templates: List<RequestTemplatesInner>? = null
    var defaults: RequestDefaults? = null
    var localization: RequestLocalization? = null
    var filterQueries: List<RequestFilterQueriesInner>? = null
    var facetQueries: List<RequestFacetQueriesInner>? = null
    var facetFields: RequestFacetFields? = null
    var facetIntervals: RequestFacetIntervals? = null
    var pivots: List<RequestPivot>? = null
    var stats: List<RequestStats>? = null
    var spellcheck: RequestSpellcheck? = null
    var scope: RequestScope? = null
    var limits: RequestLimits? = null
    var highlight: RequestHighlight? = null
    var ranges: List<RequestRange>? = null
    var facetFormat: String? = null
    // Starts with every bit set, meaning no property has been seen yet. Bit n stands for the
    // property at options index n, and a set bit for index 1 to 20 tells the synthetic constructor
    // to use that parameter's Kotlin default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for query fails here with unexpectedNull. An absent query key is
          // caught later by missingProperty when the object is built.
          query = requestQueryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("query",
              "query", reader)
        }
        1 -> {
          paging = nullableRequestPaginationAdapter.fromJson(reader)
          // Clears bit 1, so reading only query and paging leaves mask0 at 0xfffffffd. The clear
          // happens even when the value was JSON null, so an explicit null becomes a null property
          // instead of the default.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          include = nullableListOfRequestIncludeEnumAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          includeRequest = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          fields = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          sort = nullableListOfRequestSortDefinitionInnerAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          templates = nullableListOfRequestTemplatesInnerAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          defaults = nullableRequestDefaultsAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          localization = nullableRequestLocalizationAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          filterQueries = nullableListOfRequestFilterQueriesInnerAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          facetQueries = nullableListOfRequestFacetQueriesInnerAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          facetFields = nullableRequestFacetFieldsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          facetIntervals = nullableRequestFacetIntervalsAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          pivots = nullableListOfRequestPivotAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          stats = nullableListOfRequestStatsAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          spellcheck = nullableRequestSpellcheckAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          scope = nullableRequestScopeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          limits = nullableRequestLimitsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          highlight = nullableRequestHighlightAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          ranges = nullableListOfRequestRangeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          facetFormat = nullableStringAdapter.fromJson(reader)
          // facetFormat is the last option, index 20, so this clears the highest bit the adapter
          // uses. Bits 21 to 31 are never cleared.
          mask0 = mask0 and 0xffefffff.toInt()
        }
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          // An unknown key has to be skipped together with its value, including any nested object
          // or array, so that the reader is positioned at the next name.
          reader.skipValue()
        }
      }
    }
    // Fails if the object is not properly closed, after all of its keys have been consumed.
    reader.endObject()
    // 0xffe00001 is the mask with bits 1 to 20 all cleared, so it matches only when every optional
    // key appeared. Bit 0 and bits 21 to 31 stay set because query never touches the mask and
    // there are no further options. If even one optional key is missing, the reflective path runs
    // instead.
    return if (mask0 == 0xffe00001.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      SearchRequest(
          query = query ?: throw Util.missingProperty("query", "query", reader),
          paging = paging,
          include = include,
          includeRequest = includeRequest,
          fields = fields,
          sort = sort,
          templates = templates,
          defaults = defaults,
          localization = localization,
          filterQueries = filterQueries,
          facetQueries = facetQueries,
          facetFields = facetFields,
          facetIntervals = facetIntervals,
          pivots = pivots,
          stats = stats,
          spellcheck = spellcheck,
          scope = scope,
          limits = limits,
          highlight = highlight,
          ranges = ranges,
          facetFormat = facetFormat
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<SearchRequest> = this.constructorRef ?:
          SearchRequest::class.java.getDeclaredConstructor(
          RequestQuery::class.java, RequestPagination::class.java,
          List::class.java, Boolean::class.javaObjectType, List::class.java, List::class.java,
          List::class.java, RequestDefaults::class.java, RequestLocalization::class.java,
          List::class.java, List::class.java, RequestFacetFields::class.java,
          RequestFacetIntervals::class.java, List::class.java, List::class.java,
          RequestSpellcheck::class.java, RequestScope::class.java, RequestLimits::class.java,
          RequestHighlight::class.java, List::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Stores the constructor found by getDeclaredConstructor. Its parameter list must match
        // SearchRequest's declared parameters in order and type, followed by the Int mask and the
        // marker type, or the lookup throws NoSuchMethodException.
        this.constructorRef = it
      }
      // Arguments go in declaration order, followed by mask0 and null for the marker slot. For
      // example, with mask0 = 0xfffffffd, paging is taken from the JSON and include through
      // facetFormat get their defaults even though null is passed for them here.
      localConstructor.newInstance(
          query ?: throw Util.missingProperty("query", "query", reader),
          paging,
          include,
          includeRequest,
          fields,
          sort,
          templates,
          defaults,
          localization,
          filterQueries,
          facetQueries,
          facetFields,
          facetIntervals,
          pivots,
          stats,
          spellcheck,
          scope,
          limits,
          highlight,
          ranges,
          facetFormat,
          mask0,
          null
      )
    }
  }

   /**
    * Has no null handling of its own. Callers that may pass null need the nullSafe wrapper, which
    * handles null before this method is reached.
    */
   override fun toJson(writer: JsonWriter, value_: SearchRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every one of the 21 names is written on every call, in the same order as the options table.
    // Whether a null property's name actually appears in the output is decided by the writer's
    // serializeNulls setting, not by this adapter.
    writer.name("query")
    // query is handed straight to its adapter with no null check here, because SearchRequest is
    // built only after query is known to be non-null.
    requestQueryAdapter.toJson(writer, value_.query)
    writer.name("paging")
    nullableRequestPaginationAdapter.toJson(writer, value_.paging)
    writer.name("include")
    nullableListOfRequestIncludeEnumAdapter.toJson(writer, value_.include)
    writer.name("includeRequest")
    nullableBooleanAdapter.toJson(writer, value_.includeRequest)
    writer.name("fields")
    nullableListOfStringAdapter.toJson(writer, value_.fields)
    writer.name("sort")
    nullableListOfRequestSortDefinitionInnerAdapter.toJson(writer, value_.sort)
    writer.name("templates")
    nullableListOfRequestTemplatesInnerAdapter.toJson(writer, value_.templates)
    writer.name("defaults")
    nullableRequestDefaultsAdapter.toJson(writer, value_.defaults)
    writer.name("localization")
    nullableRequestLocalizationAdapter.toJson(writer, value_.localization)
    writer.name("filterQueries")
    nullableListOfRequestFilterQueriesInnerAdapter.toJson(writer, value_.filterQueries)
    writer.name("facetQueries")
    nullableListOfRequestFacetQueriesInnerAdapter.toJson(writer, value_.facetQueries)
    writer.name("facetFields")
    nullableRequestFacetFieldsAdapter.toJson(writer, value_.facetFields)
    writer.name("facetIntervals")
    nullableRequestFacetIntervalsAdapter.toJson(writer, value_.facetIntervals)
    writer.name("pivots")
    nullableListOfRequestPivotAdapter.toJson(writer, value_.pivots)
    writer.name("stats")
    nullableListOfRequestStatsAdapter.toJson(writer, value_.stats)
    writer.name("spellcheck")
    nullableRequestSpellcheckAdapter.toJson(writer, value_.spellcheck)
    writer.name("scope")
    nullableRequestScopeAdapter.toJson(writer, value_.scope)
    writer.name("limits")
    nullableRequestLimitsAdapter.toJson(writer, value_.limits)
    writer.name("highlight")
    nullableRequestHighlightAdapter.toJson(writer, value_.highlight)
    writer.name("ranges")
    nullableListOfRequestRangeAdapter.toJson(writer, value_.ranges)
    writer.name("facetFormat")
    nullableStringAdapter.toJson(writer, value_.facetFormat)
    // Closes the object that beginObject opened, so each call emits one complete JSON object.
    writer.endObject()
  }
}
