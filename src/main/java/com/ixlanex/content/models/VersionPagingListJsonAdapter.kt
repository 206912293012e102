/*
 * Converts a JSON object to VersionPagingList and back, delegating "pagination" to a Pagination
 * adapter and "entries" to a List<VersionEntry> adapter. Unknown keys are skipped. fromJson clears
 * one mask bit per key it reads. If both keys were seen, it calls the constructor directly;
 * otherwise it uses the cached default-arguments constructor so that missing keys fall back to
 * their null defaults.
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
 * Reads and writes VersionPagingList; Moshi finds it through the model's @JsonClass.
 */
class VersionPagingListJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VersionPagingList>() {
  /**
   * selectName returns 0 for "pagination", 1 for "entries" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pagination", "entries")

  private val nullablePaginationAdapter: JsonAdapter<Pagination?> =
      moshi.adapter(Pagination::class.java, emptySet(), "pagination")

  private val nullableListOfVersionEntryAdapter: JsonAdapter<List<VersionEntry>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      VersionEntry::class.java), emptySet(), "entries")

  @Volatile
  private var constructorRef: Constructor<VersionPagingList>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("VersionPagingList").append(')')
    }

  override fun fromJson(reader: JsonReader): VersionPagingList {
    var pagination: Pagination? = null
    var entries: List<VersionEntry>? = null
    // Starts with every bit set; bit 0 stands for pagination and bit 1 for entries.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          pagination = nullablePaginationAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          entries = nullableListOfVersionEntryAdapter.fromJson(reader)
          // A repeated key reads again and overwrites the earlier value, and the bit stays
          // cleared.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means bits 0 and 1 are both cleared, so every constructor argument came from the
    // JSON.
    return if (mask0 == 0xfffffffc.toInt()) {
      VersionPagingList(
          pagination = pagination,
          entries = entries
      )
    } else {
      val localConstructor: Constructor<VersionPagingList> = this.constructorRef ?:
          VersionPagingList::class.java.getDeclaredConstructor(Pagination::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // Example: only "pagination" present gives mask0 0xfffffffe; bit 1 is still set, so entries
      // gets its null default.
      localConstructor.newInstance(
          pagination,
          entries,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: VersionPagingList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both names are always written, even for null values; whether null pairs actually appear
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("pagination")
    nullablePaginationAdapter.toJson(writer, value_.pagination)
    writer.name("entries")
    nullableListOfVersionEntryAdapter.toJson(writer, value_.entries)
    writer.endObject()
  }
}
