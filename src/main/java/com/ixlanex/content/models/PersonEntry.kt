package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** PersonEntry: one person under "entry" */
@JsonClass(generateAdapter = true)
data class PersonEntry(
    @field:Json(name = "entry") var entry: Person
)
