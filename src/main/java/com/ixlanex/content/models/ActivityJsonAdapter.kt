/*
 * Converts an Activity to and from a JSON object with seven keys: four required values, which are
 * three strings and a long, plus three nullable values that may be left out. While reading,
 * fromJson keeps a bit mask of which nullable keys were present. If any are absent, it builds the
 * object through Kotlin's synthetic defaults constructor, so those parameters get their declared
 * defaults. That constructor is found by reflection the first time it is needed, then cached in a
 * field that all calls share; toJson writes every property in a fixed order.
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

class ActivityJsonAdapter(moshi: Moshi) : JsonAdapter<Activity>() {
    /**
     * The position of each name in this list is the index that selectName returns in fromJson, so
     * reordering the list means renumbering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("postPersonId", "id",
        "feedPersonId", "activityType", "siteId", "postedAt", "activitySummary")
    /**
     * A single non-null string adapter serves all three required string fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "postPersonId")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
        emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "siteId")
    private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
        moshi.adapter<ZonedDateTime?>(ZonedDateTime::class.java, emptySet(), "postedAt")
    /**
     * The parameterized Map<String, String> type lets the map's keys and values be read as strings
     * through Moshi's map support.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter<Map<String, String>?>(Types.newParameterizedType(Map::class.java,
        String::class.java, String::class.java), emptySet(), "activitySummary")

    @Volatile
    private var constructorRef: Constructor<Activity>? = null

    override fun toString(): String {
        // 21 characters for "GeneratedJsonAdapter(", 8 for "Activity" and 1 for ')' make the exact
        // capacity of 30.
        val builder = StringBuilder(30)
        builder.append("GeneratedJsonAdapter(").append("Activity").append(')')
        return builder.toString()
    }

    /**
     * Every field starts as null and is filled as its key is read. A JSON null for a required key
     * throws unexpectedNull at once, while a missing required key throws missingProperty only
     * after endObject.
     */
    override fun fromJson(reader: JsonReader): Activity {
        var postPersonId: String? = null
        var id: Long? = null
        var feedPersonId: String? = null
        var activityType: String? = null
        var siteId: String? = null
        var postedAt: ZonedDateTime? = null
        var activitySummary: Map<String, String>? = null
        // mask0 starts with every bit set (-1), and each nullable key that appears clears its bit;
        // bit n matches constructor parameter n. A bit still set tells the defaults constructor to
        // use that parameter's default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> postPersonId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "postPersonId", "postPersonId", reader)
                1 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                2 -> feedPersonId = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("feedPersonId", "feedPersonId", reader)
                3 -> activityType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "activityType", "activityType", reader)
                // Unlike the required keys, an explicit JSON null is accepted here and still
                // clears the bit, so null is passed in place of the default.
                4 -> {
                    siteId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    postedAt = nullableZonedDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    activitySummary = nullableMapOfStringStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
            }
        }
        reader.endObject()
        // Clearing 0x10, 0x20 and 0x40 from -1 gives 0xffffff8f, so this branch runs only when all
        // three nullable keys appeared. For example, if only "siteId" and "postedAt" came, mask0
        // is 0xffffffcf and the else branch runs instead.
        if (mask0 == 0xffffff8f.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Activity(
                postPersonId = postPersonId ?: throw Util.missingProperty("postPersonId",
                    "postPersonId", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                feedPersonId = feedPersonId ?: throw Util.missingProperty("feedPersonId",
                    "feedPersonId", reader),
                activityType = activityType ?: throw Util.missingProperty("activityType",
                    "activityType", reader),
                siteId = siteId,
                postedAt = postedAt,
                activitySummary = activitySummary
            )
        } else {
            // Look up the synthetic defaults constructor once and cache it
            val localConstructor: Constructor<Activity> = this.constructorRef ?:
                Activity::class.java.getDeclaredConstructor(
                String::class.java, Long::class.javaPrimitiveType, String::class.java,
                String::class.java, String::class.java, ZonedDateTime::class.java, Map::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The arguments follow the declared parameter order and are then followed by mask0 and
            // a null marker. Missing required keys still throw while these arguments are
            // evaluated, before newInstance is called.
            return localConstructor.newInstance(
                postPersonId ?: throw Util.missingProperty("postPersonId", "postPersonId", reader),
                id ?: throw Util.missingProperty("id", "id", reader),
                feedPersonId ?: throw Util.missingProperty("feedPersonId", "feedPersonId", reader),
                activityType ?: throw Util.missingProperty("activityType", "activityType", reader),
                siteId,
                postedAt,
                activitySummary,
                mask0,
                null
            )
        }
    }

    /**
     * A null Activity throws rather than being written; nullable properties are passed to their
     * adapters, and the writer's null settings decide how they appear.
     */
    override fun toJson(writer: JsonWriter, value_: Activity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("postPersonId")
        stringAdapter.toJson(writer, value_.postPersonId)
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("feedPersonId")
        stringAdapter.toJson(writer, value_.feedPersonId)
        writer.name("activityType")
        stringAdapter.toJson(writer, value_.activityType)
        writer.name("siteId")
        nullableStringAdapter.toJson(writer, value_.siteId)
        writer.name("postedAt")
        nullableZonedDateTimeAdapter.toJson(writer, value_.postedAt)
        writer.name("activitySummary")
        nullableMapOfStringStringAdapter.toJson(writer, value_.activitySummary)
        writer.endObject()
    }
}
