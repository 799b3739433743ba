/*
 * Carries one poll option's id and its vote count, under JSON keys id and voteCount, as a
 * Parcelable.
 */
package com.zalveno.araw.models.responses

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class PollVoteStateOption(
    @Json(name = "id") val id: String,
    @Json(name = "voteCount") val voteCount: Int
) : Parcelable
