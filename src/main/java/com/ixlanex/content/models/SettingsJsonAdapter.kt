/*
 * Converts Settings to and from a JSON object with Moshi. Reading walks the object one key at a
 * time and matches each name against a fixed option table by index. It hands each value to one of
 * four shared value adapters, then builds Settings from whatever it collected. Writing emits all
 * sixteen keys in the same order as that table, passing null properties through the same adapters.
 * The table's order must match the numbered branches in fromJson, so changing one means changing
 * the other.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Moshi adapter that reads and writes [Settings] as a JSON object.
 */
class SettingsJsonAdapter(moshi: Moshi) : JsonAdapter<Settings>() {
    /**
     * The position in this list is the number selectName returns. For example, "pageSize" is at
     * index 3, so branch 3 reads it with the Int adapter. Inserting or reordering names shifts
     * every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "field",
        "pattern",
        "placeholder",
        "pageSize",
        "operator",
        "options",
        "min",
        "max",
        "step",
        "thumbLabel",
        "format",
        "dateFormat",
        "maxDate",
        "allowUpdateOnChange",
        "hideDefaultAction",
        "unit",
    )

    /**
     * One String adapter serves all eight string keys: field, pattern, placeholder, operator,
     * format, dateFormat, maxDate and unit.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "field",
    )

    /**
     * javaObjectType asks for the boxed Integer, so the nullable adapter can hold null. It is
     * shared by pageSize, min, max and step.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "pageSize",
    )

    /**
     * The element type is Options?, so a decoded list may contain null entries as well as being
     * null itself.
     */
    private val nullableListOfOptionsAdapter: JsonAdapter<List<Options?>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Options::class.java,
        ),
        emptySet(),
        "options",
    )

    /**
     * The boxed Boolean type allows null here. It is shared by thumbLabel, allowUpdateOnChange and
     * hideDefaultAction.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "thumbLabel",
    )

    override fun toString(): String {
        return buildString(30) {
            append("GeneratedJsonAdapter(").append("Settings").append(')')
        }
    }

    /**
     * Every property starts as null and stays null if its key is absent, so a missing key and an
     * explicit JSON null give the same result. If a key appears twice, the later value overwrites
     * the earlier one. No key is required.
     */
    override fun fromJson(reader: JsonReader): Settings {
        var field: String? = null
        var pattern: String? = null
        var placeholder: String? = null
        var pageSize: Int? = null
        var operator: String? = null
        var options: List<Options?>? = null
        var min: Int? = null
        var max: Int? = null
        var step: Int? = null
        var thumbLabel: Boolean? = null
        var format: String? = null
        var dateFormat: String? = null
        var maxDate: String? = null
        var allowUpdateOnChange: Boolean? = null
        var hideDefaultAction: Boolean? = null
        var unit: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes a matching name and returns its index. For a name not in the
            // table it returns -1 and leaves the name unread.
            when (reader.selectName(this.options)) {
                0 -> {
                    field = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    pattern = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    placeholder = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    pageSize = nullableIntAdapter.fromJson(reader)
                }
                4 -> {
                    operator = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    options = nullableListOfOptionsAdapter.fromJson(reader)
                }
                6 -> {
                    min = nullableIntAdapter.fromJson(reader)
                }
                7 -> {
                    max = nullableIntAdapter.fromJson(reader)
                }
                8 -> {
                    step = nullableIntAdapter.fromJson(reader)
                }
                9 -> {
                    thumbLabel = nullableBooleanAdapter.fromJson(reader)
                }
                10 -> {
                    format = nullableStringAdapter.fromJson(reader)
                }
                11 -> {
                    dateFormat = nullableStringAdapter.fromJson(reader)
                }
                12 -> {
                    maxDate = nullableStringAdapter.fromJson(reader)
                }
                13 -> {
                    allowUpdateOnChange = nullableBooleanAdapter.fromJson(reader)
                }
                14 -> {
                    hideDefaultAction = nullableBooleanAdapter.fromJson(reader)
                }
                15 -> {
                    unit = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName consumes the unmatched name, and skipValue consumes its entire
                    // value, including any nested object or array, so the loop resumes at the next
                    // name.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace once hasNext reports that no members remain.
        reader.endObject()
        return Settings(
            field = field,
            pattern = pattern,
            placeholder = placeholder,
            pageSize = pageSize,
            operator = operator,
            options = options,
            min = min,
            max = max,
            step = step,
            thumbLabel = thumbLabel,
            format = format,
            dateFormat = dateFormat,
            maxDate = maxDate,
            allowUpdateOnChange = allowUpdateOnChange,
            hideDefaultAction = hideDefaultAction,
            unit = unit,
        )
    }

    override fun toJson(writer: JsonWriter, value_: Settings?) {
        // A null top-level value is rejected here. Null Settings are handled only when this
        // adapter is wrapped by nullSafe, which intercepts them before this point.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each name call must be followed immediately by exactly one value write, which is why
        // names and adapter calls strictly alternate.
        writer.beginObject()
        writer.name("field")
        nullableStringAdapter.toJson(writer, value_.field)
        writer.name("pattern")
        nullableStringAdapter.toJson(writer, value_.pattern)
        writer.name("placeholder")
        nullableStringAdapter.toJson(writer, value_.placeholder)
        writer.name("pageSize")
        nullableIntAdapter.toJson(writer, value_.pageSize)
        writer.name("operator")
        nullableStringAdapter.toJson(writer, value_.operator)
        writer.name("options")
        nullableListOfOptionsAdapter.toJson(writer, value_.options)
        writer.name("min")
        nullableIntAdapter.toJson(writer, value_.min)
        writer.name("max")
        nullableIntAdapter.toJson(writer, value_.max)
        writer.name("step")
        nullableIntAdapter.toJson(writer, value_.step)
        writer.name("thumbLabel")
        nullableBooleanAdapter.toJson(writer, value_.thumbLabel)
        writer.name("format")
        nullableStringAdapter.toJson(writer, value_.format)
        writer.name("dateFormat")
        nullableStringAdapter.toJson(writer, value_.dateFormat)
        writer.name("maxDate")
        nullableStringAdapter.toJson(writer, value_.maxDate)
        writer.name("allowUpdateOnChange")
        nullableBooleanAdapter.toJson(writer, value_.allowUpdateOnChange)
        writer.name("hideDefaultAction")
        nullableBooleanAdapter.toJson(writer, value_.hideDefaultAction)
        writer.name("unit")
        nullableStringAdapter.toJson(writer, value_.unit)
        writer.endObject()
    }
}
