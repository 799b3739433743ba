/*
 * Holds the PollVoteData found under the JSON key data of a poll vote response.
 */
package com.zalveno.araw.models.responses

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class PollVoteRes(
    @Json(name = "data") val data: PollVoteData
) : Parcelable
