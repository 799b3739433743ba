/*
 * Pairs an ok flag with a PollVoteStatePoll value, read from JSON keys ok and poll, and is
 * Parcelable.
 */
package com.zalveno.araw.models.responses

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class PollVoteState(
    @Json(name = "ok") val ok: Boolean,
    @Json(name = "poll") val poll: PollVoteStatePoll
) : Parcelable
