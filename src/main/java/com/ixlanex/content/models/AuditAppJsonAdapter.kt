package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [AuditApp]: "id" is required, "name" and "isEnabled" are optional.
 */
class AuditAppJsonAdapter(moshi: Moshi) : JsonAdapter<AuditApp>() {
    /**
     * Index order must match the when branches: 0 is id, 1 is name, 2 is isEnabled.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "isEnabled")
    /**
     * Used only for "id"; the JSON null case is rejected by the check in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")
    /**
     * Same String type as stringAdapter, but a JSON null name is kept as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * javaObjectType gives a boxed Boolean, so a JSON null is kept as null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isEnabled")
    /**
     * Volatile lets threads share the cached constructor; a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AuditApp>? = null

    /**
     * 30 is the exact length of "GeneratedJsonAdapter(AuditApp)": 21 + 8 + 1.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("AuditApp").append(')') }

    /**
     * Example: {"id":"a"} leaves mask0 at -1, so the defaults constructor fills name and isEnabled
     * with their null defaults.
     */
    override fun fromJson(reader: JsonReader): AuditApp {
        var id: String? = null
        var name: String? = null
        var isEnabled: Boolean? = null
        // Bits 1 and 2 track "name" and "isEnabled"; a cleared bit means the key was read, even
        // as JSON null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // "id" must be a non-null string; a JSON null throws here and absence throws
                // below.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    // 2.inv() clears bit 1, and the bit number must match the constructor
                    // position: name is parameter 1.
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    isEnabled = nullableBooleanAdapter.fromJson(reader)
                    // 4.inv() clears bit 2 for isEnabled, the third constructor parameter;
                    // 0xfffffff9 below relies on both bits.
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff9 is -1 with bits 1 and 2 cleared: both optional keys were present, so the
        // primary constructor can be used directly.
        if (mask0 == 0xfffffff9.toInt()) {
            // Nothing needs a default here, but a missing "id" still throws.
            return AuditApp(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name,
                isEnabled = isEnabled
            )
        } else {
            // Use the synthetic defaults constructor so absent keys get their defaults
            val localConstructor: Constructor<AuditApp> = this.constructorRef ?:
            AuditApp::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask tells the constructor which arguments to replace with defaults; the
            // trailing null fills the marker slot.
            return localConstructor.newInstance(id ?: throw Util.missingProperty("id", "id", reader),
                    name, isEnabled, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: AuditApp?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        // Whether a null name or isEnabled appears in the output depends on the writer's
        // serializeNulls setting.
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("isEnabled")
        nullableBooleanAdapter.toJson(writer, value_.isEnabled)
        writer.endObject()
    }
}
