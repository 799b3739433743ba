package com.zalveno.araw.models

import com.squareup.moshi.Json

/** A custom feed (LabeledMulti data). */
data class Multi(
    @Json(name = "name") val name: String,
    @Json(name = "display_name") val displayName: String? = null,
    @Json(name = "path") val path: String? = null,
    @Json(name = "subreddits") val subreddits: List<MultiSub> = emptyList(),
    @Json(name = "description_md") val descriptionMd: String? = null
)
