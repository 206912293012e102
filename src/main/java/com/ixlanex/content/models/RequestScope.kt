package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Where a search looks: live nodes, versions or deleted nodes.
 */
@JsonClass(generateAdapter = true)
data class RequestScope(
    /** The store to search */
    @Json(name = "locations")
    var locations: LocationsEnum? = null
) {
    /**
     * The store to search.
     *
     * Values: NODES,VERSIONS,DELETED_NODES
     */
    @JsonClass(generateAdapter = false)
    enum class LocationsEnum(val value: String) {
        @Json(name = "nodes") NODES("nodes"),
        @Json(name = "versions") VERSIONS("versions"),
        @Json(name = "deleted-nodes") DELETED_NODES("deleted-nodes");
    }
}
