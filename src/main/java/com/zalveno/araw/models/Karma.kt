/*
 * Reads the karma breakdown. KarmaList is the envelope, and its data is a plain array of Karma for
 * each community, not a paged Listing.
 */
package com.zalveno.araw.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveno.araw.http.base.EnvelopeKind
import kotlinx.parcelize.Parcelize

/** Karma in one community (api/v1/me/karma). */
@Parcelize
data class Karma(
    @Json(name = "sr") val subreddit: String,
    @Json(name = "comment_karma") val commentKarma: Int,
    @Json(name = "link_karma") val linkKarma: Int
) : Parcelable

/**
 * kind must be present and must match an EnvelopeKind constant.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class KarmaList(
    @Json(name = "kind") val kind: EnvelopeKind,
    @Json(name = "data") val data: List<Karma>
) : Parcelable
