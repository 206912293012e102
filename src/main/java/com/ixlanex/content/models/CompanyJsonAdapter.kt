/*
 * Converts between JSON objects and Company, whose eight properties are all optional nullable
 * strings. fromJson reads whichever keys are present into locals and records in a bitmask which
 * keys it saw. The mask then selects a constructor: the plain one when all eight keys appeared,
 * otherwise Kotlin's synthetic defaults constructor, which is looked up reflectively on first need
 * and cached in constructorRef. toJson always walks the eight properties in the options order.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [Company]; every key is optional.
 */
class CompanyJsonAdapter(moshi: Moshi) : JsonAdapter<Company>() {
    /**
     * Option order fixes the selectName indices and mask bits: 0 is organization, 7 is email.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("organization", "address1",
        "address2", "address3", "postcode", "telephone", "fax", "email")

    /**
     * One adapter serves all eight properties, because all are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "organization")

    /**
     * Volatile so that a constructor cached by one thread is visible to others; two first calls
     * racing may each look it up, which only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Company>? = null

    /**
     * Capacity 29 is the exact length of "GeneratedJsonAdapter(Company)": 21 + 7 + 1.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Company").append(')')
    }

    override fun fromJson(reader: JsonReader): Company {
        var organization: String? = null
        var address1: String? = null
        var address2: String? = null
        var address3: String? = null
        var postcode: String? = null
        var telephone: String? = null
        var fax: String? = null
        var email: String? = null
        // All 32 bits start set, and each key read clears its own bit even when its value is JSON
        // null. For input holding only "organization" and "email", bits 0 and 7 clear, leaving
        // 0xFFFFFF7E, which is -130.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Reading a key a second time overwrites the value and clears an already cleared
                // bit, so the last occurrence wins.
                0 -> {
                    organization = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    address1 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    address2 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    address3 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    postcode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    telephone = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    fax = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                -1 -> {
                    // Names outside the eight options are dropped with their values, so extra JSON
                    // fields do not affect the mask.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -256 is -1 with bits 0 to 7 cleared: all eight keys were read, so the plain constructor
        // is used.
        return if (mask0 == -256) {
            // Only an object carrying all eight keys, each possibly null, reaches this direct
            // call.
            Company(
                organization = organization,
                address1 = address1,
                address2 = address2,
                address3 = address3,
                postcode = postcode,
                telephone = telephone,
                fax = fax,
                email = email
            )
        } else {
            // A partial object goes through the synthetic constructor, which takes the mask and a
            // marker argument; it is looked up once and cached.
            val localConstructor: Constructor<Company> = constructorRef ?:
                Company::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // Set bits in mask0 tell the synthetic constructor which parameters to replace with
            // their declared defaults. For {} all eight come out null, as from Company(), and the
            // trailing null fills the marker parameter.
            localConstructor.newInstance(
                organization,
                address1,
                address2,
                address3,
                postcode,
                telephone,
                fax,
                email,
                mask0,
                null
            )
        }
    }

    /**
     * Unlike fromJson, writing never uses the mask, so a Company read from partial JSON is written
     * back with all eight names in order.
     */
    override fun toJson(writer: JsonWriter, value_: Company?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("organization")
        // A null property still passes through writer.name, but unless the writer's serializeNulls
        // is on, Moshi drops the pending name together with the null, so that key is left out.
        nullableStringAdapter.toJson(writer, value_.organization)
        writer.name("address1")
        nullableStringAdapter.toJson(writer, value_.address1)
        writer.name("address2")
        nullableStringAdapter.toJson(writer, value_.address2)
        writer.name("address3")
        nullableStringAdapter.toJson(writer, value_.address3)
        writer.name("postcode")
        nullableStringAdapter.toJson(writer, value_.postcode)
        writer.name("telephone")
        nullableStringAdapter.toJson(writer, value_.telephone)
        writer.name("fax")
        nullableStringAdapter.toJson(writer, value_.fax)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.endObject()
    }
}
