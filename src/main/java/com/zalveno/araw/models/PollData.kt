/*
 * Describes a poll post. Only userSelection and each option's voteCount may be null, and the
 * adapters require everything else.
 */
package com.zalveno.araw.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class PollData(
    @Json(name = "user_selection")
    val userSelection: Long?,
    @Json(name = "options")
    val options: List<PollOption>,
    @Json(name = "total_vote_count")
    val totalVoteCount: Int,
    @Json(name = "voting_end_timestamp")
    val votingEndTimestamp: Long
) : Parcelable

/**
 * voteCount defaults to null when its key is absent.
 */
@Parcelize
data class PollOption(
    @Json(name = "id") val id: Long,
    @Json(name = "text") val text: String,
    @Json(name = "vote_count") val voteCount: Int? = null
) : Parcelable
