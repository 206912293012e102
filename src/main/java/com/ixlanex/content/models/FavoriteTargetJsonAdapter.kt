/*
 * Converts FavoriteTarget to and from a JSON object with the keys file, folder and site using
 * Moshi. Reading records which keys were present in a bitmask. It then calls the constructor
 * directly or, if any key was absent, a defaults constructor found by reflection and cached in
 * constructorRef. Writing emits all three keys in a fixed order.
 */
package com.ixlanex.content.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FavoriteTargetJsonAdapter(moshi: Moshi) : JsonAdapter<FavoriteTarget>() {

    /**
     * Each name's position is the index that selectName returns, and the when branches below match
     * those indexes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "file",
        "folder",
        "site"
    )

    private val nullableFavoriteTargetNodeAdapter: JsonAdapter<FavoriteTargetNode?> =
        moshi.adapter(FavoriteTargetNode::class.java, emptySet(), "file")

    private val nullableSiteAdapter: JsonAdapter<Site?> =
        moshi.adapter(Site::class.java, emptySet(), "site")

    @Volatile
    private var constructorRef: Constructor<FavoriteTarget>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("FavoriteTarget").append(')')
    }

    override fun fromJson(reader: JsonReader): FavoriteTarget {
        var file: FavoriteTargetNode? = null
        var folder: FavoriteTargetNode? = null
        var site: Site? = null
        // Starts with every bit set; reading file, folder or site clears bit 0, 1 or 2. A key with
        // an explicit JSON null still clears its bit, so the null replaces the default.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    file = nullableFavoriteTargetNodeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    folder = nullableFavoriteTargetNodeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    site = nullableSiteAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
            }
        }
        reader.endObject()
        // This value, which is -8, means all three bits were cleared. With only "file" present the
        // mask is 0xfffffffe, so folder and site get their defaults.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return FavoriteTarget(
                file = file,
                folder = folder,
                site = site
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val constructor = this.constructorRef ?: FavoriteTarget::class.java.getDeclaredConstructor(
                FavoriteTargetNode::class.java,
                FavoriteTargetNode::class.java,
                Site::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Set bits in mask0 tell the constructor which parameters take their declared
            // defaults; the trailing null fills the marker parameter.
            return constructor.newInstance(
                file,
                folder,
                site,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: FavoriteTarget?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // Null properties still get their key; their output is left to the nullable adapters.
        writer.beginObject()
        writer.name("file")
        nullableFavoriteTargetNodeAdapter.toJson(writer, value_.file)
        writer.name("folder")
        nullableFavoriteTargetNodeAdapter.toJson(writer, value_.folder)
        writer.name("site")
        nullableSiteAdapter.toJson(writer, value_.site)
        writer.endObject()
    }
}
