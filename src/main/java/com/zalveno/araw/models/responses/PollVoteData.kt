package com.zalveno.araw.models.responses

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * The data of a poll-vote answer.
 */
@Parcelize
data class PollVoteData(
    @Json(name = "updatePostPollVoteState") val updatePostPollVoteState: PollVoteState
) : Parcelable
