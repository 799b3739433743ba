/*
 * Models the short profile of a suspended account: its name, the suspension flag and karma counts
 * that may be absent.
 */
package com.zalveno.araw.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveno.araw.models.base.RedditorData
import kotlinx.parcelize.Parcelize

/**
 * It implements RedditorData, so it fits wherever RedditorData is taken. The generated adapter
 * rejects input without name or is_suspended.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class SuspendedRedditor(
    @Json(name = "name")
    override val fullname: String,
    @Json(name = "awarder_karma")
    val awarderKarma: Int?,
    @Json(name = "awardee_karma")
    val awardeeKarma: Int?,
    @Json(name = "is_suspended")
    val isSuspended: Boolean,
    @Json(name = "total_karma")
    val totalKarma: Int?
) : RedditorData, Parcelable
