package com.ixlanex.content.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Alfresco PersonEntry */
@JsonClass(generateAdapter = true)
data class PersonEntry(
    @field:Json(name = "entry") var entry: Person
)
