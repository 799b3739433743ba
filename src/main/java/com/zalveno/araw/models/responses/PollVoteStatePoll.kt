package com.zalveno.araw.models.responses

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * The poll's options with their counts after a vote.
 */
@Parcelize
data class PollVoteStatePoll(
    @Json(name = "options") val options: List<PollVoteStateOption>
) : Parcelable
