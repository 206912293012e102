package com.ixlanex.content.models

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/** Moshi as a caller builds it: the library's adapters plus the caller's own ZonedDateTime one. */
object CallerMoshi {
    val moshi: Moshi = Moshi.Builder().add(IsoZonedDateTimeAdapter()).build()

    /**
     * T::class.java drops type arguments, so this suits only non-generic types.
     */
    inline fun <reified T> adapter(): JsonAdapter<T> = moshi.adapter(T::class.java)

    class IsoZonedDateTimeAdapter {
        @ToJson
        fun toJson(value: ZonedDateTime): String = value.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)

        @FromJson
        fun fromJson(text: String): ZonedDateTime = ZonedDateTime.parse(text)
    }
}
