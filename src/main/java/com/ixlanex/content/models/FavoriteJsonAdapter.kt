/*
 * Converts Favorite objects to and from JSON objects with five known keys, passing each value to a
 * nested adapter taken from the Moshi instance at construction. fromJson reads keys in any order
 * into local variables and records in a bitmask which of allowableOperations, createdAt and
 * properties appeared. It then builds the object with the ordinary constructor, or, when any of
 * those three keys is absent, with a defaults constructor found by reflection and cached in
 * constructorRef. toJson writes all five keys in a fixed order.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.ZonedDateTime

class FavoriteJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Favorite>() {
    /**
     * The order of these keys sets the indices that selectName returns, 0 for targetGuid through 4
     * for properties. These indices match the branches in fromJson and the bit positions in mask0.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "targetGuid",
            "allowableOperations",
            "target",
            "createdAt",
            "properties",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "targetGuid",
        )

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter<List<String>?>(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "allowableOperations",
        )

    private val favoriteTargetAdapter: JsonAdapter<FavoriteTarget> =
        moshi.adapter<FavoriteTarget>(
            FavoriteTarget::class.java,
            emptySet(),
            "target",
        )

    private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
        moshi.adapter<ZonedDateTime?>(
            ZonedDateTime::class.java,
            emptySet(),
            "createdAt",
        )

    private val nullableMapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>?> =
        moshi.adapter<Map<String, Any?>?>(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Any::class.javaObjectType,
            ),
            emptySet(),
            "properties",
        )

    @Volatile
    private var constructorRef: Constructor<Favorite>? = null

    /**
     * Capacity 30 is the exact length of GeneratedJsonAdapter(Favorite): 21 + 8 + 1 characters.
     */
    override fun toString(): String =
        buildString(capacity = 30) {
            append("GeneratedJsonAdapter(").append("Favorite").append(')')
        }

    override fun fromJson(reader: JsonReader): Favorite {
        var targetGuid: String? = null
        var allowableOperations: List<String>? = null
        var target: FavoriteTarget? = null
        var createdAt: ZonedDateTime? = null
        var properties: Map<String, Any?>? = null
        // Bit i stands for constructor parameter i. A set bit means the value was not read from
        // JSON, so the defaults constructor should supply it. All bits start set.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required key fails here, while an absent key is
                // caught only after the loop by missingProperty. A repeated key overwrites the
                // earlier value.
                0 ->
                    targetGuid =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "targetGuid",
                            "targetGuid",
                            reader,
                        )
                1 -> {
                    allowableOperations = nullableListOfStringAdapter.fromJson(reader)
                    // Clears bit 1, the bit for allowableOperations. A JSON null still clears it,
                    // so an explicit null replaces whatever default the constructor would give.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 ->
                    target =
                        favoriteTargetAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "target",
                            "target",
                            reader,
                        )
                3 -> {
                    createdAt = nullableZonedDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    properties = nullableMapOfStringNullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffe5 is -1 with bits 1, 3 and 4 cleared (0x2 + 0x8 + 0x10 = 0x1a), meaning all
        // three optional keys were present. If only createdAt is missing, mask0 ends as 0xffffffed
        // and the reflective branch runs instead.
        if (mask0 == 0xffffffe5.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Favorite(
                targetGuid = targetGuid ?: throw Util.missingProperty(
                        "targetGuid",
                        "targetGuid",
                        reader,
                    ),
                allowableOperations = allowableOperations,
                target = target ?: throw Util.missingProperty("target", "target", reader),
                createdAt = createdAt,
                properties = properties,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<Favorite> =
                this.constructorRef ?: Favorite::class.java.getDeclaredConstructor(
                    String::class.java,
                    List::class.java,
                    FavoriteTarget::class.java,
                    ZonedDateTime::class.java,
                    Map::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // The mask tells the constructor which parameters to default. The required fields are
            // checked for null first, so a missing targetGuid or target fails with missingProperty
            // before the constructor is reached.
            return localConstructor.newInstance(
                targetGuid ?: throw Util.missingProperty("targetGuid", "targetGuid", reader),
                allowableOperations,
                target ?: throw Util.missingProperty("target", "target", reader),
                createdAt,
                properties,
                mask0,
                /* DefaultConstructorMarker */null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Favorite?,
    ) {
        // This adapter rejects null itself; null can only be written through a nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All five names are written every time, in the same order as options. Whether entries
        // with null values appear in the output depends on the writer's serializeNulls setting.
        writer.name("targetGuid")
        stringAdapter.toJson(writer, value_.targetGuid)
        writer.name("allowableOperations")
        nullableListOfStringAdapter.toJson(writer, value_.allowableOperations)
        writer.name("target")
        favoriteTargetAdapter.toJson(writer, value_.target)
        writer.name("createdAt")
        nullableZonedDateTimeAdapter.toJson(writer, value_.createdAt)
        writer.name("properties")
        nullableMapOfStringNullableAnyAdapter.toJson(writer, value_.properties)
        writer.endObject()
    }
}
