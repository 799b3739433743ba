/*
 * Carries the post and option ids of one poll vote, as JSON keys postId and optionId and as a
 * Parcelable.
 */
package com.zalveno.araw.models.responses

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class PollVoteInput(
    @Json(name = "postId") val postId: String,
    @Json(name = "optionId") val optionId: String
) : Parcelable
