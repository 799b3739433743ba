package com.zalveno.araw.models.responses

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * The GraphQL variables of a poll vote.
 */
@Parcelize
data class PollVoteVariables(
    @Json(name = "input") val input: PollVoteInput
) : Parcelable
