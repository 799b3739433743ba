/*
 * Models a user's trophies, with each list entry wrapped in an EnvelopedTrophy; only a trophy's
 * name is required.
 */
package com.zalveno.araw.models

import com.squareup.moshi.Json
import com.zalveno.araw.http.EnvelopedTrophy

data class Trophy(
    @Json(name = "name") val name: String,
    @Json(name = "icon_70") val icon70: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "award_id") val awardId: String? = null
)

data class TrophyList(
    @Json(name = "trophies") val trophies: List<EnvelopedTrophy>
)
