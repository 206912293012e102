/*
 * Converts RequestScope, whose only property is locations, to and from a JSON object with Moshi.
 * fromJson reads the enum through a delegate adapter and clears bit 0 of mask0 when locations
 * appears; if it is absent, a defaults constructor, found once and cached in constructorRef,
 * supplies the declared default.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * RequestScopeJsonAdapter
 *
 */
class RequestScopeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RequestScope>() {
    private val options: JsonReader.Options = JsonReader.Options.of("locations")

    /**
     * The mapping between JSON strings and constants comes from Moshi's handling of
     * RequestScope.LocationsEnum.
     */
    private val nullableLocationsEnumAdapter: JsonAdapter<RequestScope.LocationsEnum?> = moshi.adapter(
        RequestScope.LocationsEnum::class.java, emptySet(), "locations"
    )

    @Volatile
    private var constructorRef: Constructor<RequestScope>? = null

    override fun toString(): String =
        StringBuilder(34).append("GeneratedJsonAdapter(").append("RequestScope").append(')').toString()

    override fun fromJson(reader: JsonReader): RequestScope {
        var locations: RequestScope.LocationsEnum? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Any other key is skipped along with its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null still counts as present, so locations becomes null instead of
                    // its default.
                    locations = nullableLocationsEnumAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
            }
        }
        reader.endObject()

        // -2 means only bit 0 was cleared, so locations appeared; an object without it leaves
        // mask0 at -1.
        if (mask0 == -2) {
            return RequestScope(locations)
        }
        // Missing properties take RequestScope's default values through its synthetic defaults constructor
        val localConstructor: Constructor<RequestScope> = this.constructorRef
            ?: RequestScope::class.java.getDeclaredConstructor(
                RequestScope.LocationsEnum::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // With mask0 at -1, bit 0 is set, which tells the constructor to use the default for
        // locations.
        return localConstructor.newInstance(locations, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: RequestScope?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // locations is written even when null, subject to how the writer handles nulls.
        writer.name("locations")
        nullableLocationsEnumAdapter.toJson(writer, value_.locations)
        writer.endObject()
    }
}
