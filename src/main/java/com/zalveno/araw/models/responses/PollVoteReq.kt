/*
 * Wraps a request id and its PollVoteVariables payload under JSON keys id and variables, and is
 * Parcelable.
 */
package com.zalveno.araw.models.responses

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class PollVoteReq(
    @Json(name = "id") val id: String,
    @Json(name = "variables") val variables: PollVoteVariables
) : Parcelable
