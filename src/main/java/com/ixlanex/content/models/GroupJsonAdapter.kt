/*
 * Reads and writes Group objects as JSON through Moshi. fromJson gathers the five named fields in
 * one pass over the object. It then builds Group through the primary constructor, or through the
 * reflective default-argument constructor when a list field is absent. toJson always writes the
 * same five names in a fixed order, and the three adapters made from the Moshi instance handle the
 * values.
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
 * JSON adapter for [Group].
 */
class GroupJsonAdapter(moshi: Moshi) : JsonAdapter<Group>() {

    /**
     * selectName returns a name's index in this order, so 0 to 4 match the when branches below and
     * -1 means an unrecognised name.
     */
    private val options = JsonReader.Options.of("id", "displayName", "isRoot", "parentIds", "zones")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isRoot")
    /**
     * One adapter serves both parentIds and zones, and its result may be null, so those two
     * branches do not throw the way the others do.
     */
    private val nullableListOfStringAdapter = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "parentIds")

    /**
     * Holds the default-argument constructor after the first lookup; concurrent first calls may
     * each look it up, and the last write is kept.
     */
    @Volatile
    private var constructorRef: Constructor<Group>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Group)"

    override fun fromJson(reader: JsonReader): Group {
        var id: String? = null
        var displayName: String? = null
        var isRoot: Boolean? = null
        var parentIds: List<String>? = null
        var zones: List<String>? = null
        // Each cleared bit marks an optional property that was present in the JSON.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> displayName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayName", "displayName", reader)
                2 -> isRoot = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRoot", "isRoot", reader)
                3 -> {
                    parentIds = nullableListOfStringAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is an explicit null, so a
                    // present null is passed through as null instead of being replaced by a
                    // default.
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    zones = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -25 is -1 with bits 3 and 4 cleared, so this holds only when both parentIds and zones
        // appeared; with only parentIds present, for example, mask0 is -9 and control falls to the
        // constructor below.
        if (mask0 == -25) {
            return Group(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                displayName = displayName ?: throw Util.missingProperty("displayName", "displayName", reader),
                isRoot = isRoot ?: throw Util.missingProperty("isRoot", "isRoot", reader),
                parentIds = parentIds,
                zones = zones
            )
        }
        // Some optional properties are missing, use the synthetic constructor so their defaults apply.
        val localConstructor: Constructor<Group> = this.constructorRef ?: Group::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Boolean::class.javaPrimitiveType,
            List::class.java,
            List::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // mask0 serves as the Kotlin default-argument bitmask: a set bit tells the constructor to
        // use that parameter's default, and the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            displayName ?: throw Util.missingProperty("displayName", "displayName", reader),
            isRoot ?: throw Util.missingProperty("isRoot", "isRoot", reader),
            parentIds,
            zones,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: Group?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("displayName")
        stringAdapter.toJson(writer, value.displayName)
        writer.name("isRoot")
        booleanAdapter.toJson(writer, value.isRoot)
        // Both list names are always written; whether a null list shows in the output depends on
        // the writer's serializeNulls setting.
        writer.name("parentIds")
        nullableListOfStringAdapter.toJson(writer, value.parentIds)
        writer.name("zones")
        nullableListOfStringAdapter.toJson(writer, value.zones)
        writer.endObject()
    }
}
