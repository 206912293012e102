package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Request body to lock a node. Every field is optional and defaults to null.
 *
 * @property timeToExpire Seconds until the lock expires
 * @property type The kind of lock. Values: ALLOW_OWNER_CHANGES, FULL
 * @property lifetime How long the lock lives. Values: PERSISTENT, EPHEMERAL
 */
@JsonClass(generateAdapter = true)
data class NodeBodyLock(
    @Json(name = "timeToExpire")
    var timeToExpire: Int? = null,

    @Json(name = "type")
    var type: TypeEnum? = null,

    @Json(name = "lifetime")
    var lifetime: LifetimeEnum? = null
) {
    /**
     * The kind of lock. Values: ALLOW_OWNER_CHANGES, FULL
     */
    @JsonClass(generateAdapter = false)
    enum class TypeEnum(val value: String) {
        @Json(name = "ALLOW_OWNER_CHANGES") ALLOW_OWNER_CHANGES("ALLOW_OWNER_CHANGES"),
        @Json(name = "FULL") FULL("FULL");
    }

    /**
     * How long the lock lives. Values: PERSISTENT, EPHEMERAL
     */
    @JsonClass(generateAdapter = false)
    enum class LifetimeEnum(val value: String) {
        /**
         * An unrecognised lifetime string makes Moshi's enum adapter throw, just as with TypeEnum.
         */
        @Json(name = "PERSISTENT") PERSISTENT("PERSISTENT"),
        @Json(name = "EPHEMERAL") EPHEMERAL("EPHEMERAL");
    }
}
