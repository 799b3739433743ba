package com.zalveno.araw.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveno.araw.models.base.RedditorData
import kotlinx.parcelize.Parcelize

/**
 * A user (t2); fullname holds the user name ("name"). The constructor is the one
 * RedditorJsonAdapter calls.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class Redditor(
    @Json(name = "id")
    val id: String,
    @Json(name = "name")
    override val fullname: String,
    @Json(name = "awarder_karma")
    val awarderKarma: Int?,
    @Json(name = "awardee_karma")
    val awardeeKarma: Int?,
    @Json(name = "comment_karma")
    val commentKarma: Int,
    @Json(name = "created")
    val created: Long,
    @Json(name = "created_utc")
    val createdUtc: Long,
    @Json(name = "has_verified_email")
    val hasVerifiedEmail: Boolean,
    @Json(name = "is_employee")
    val isEmployee: Boolean,
    @Json(name = "is_friend")
    val isFriend: Boolean,
    @Json(name = "is_gold")
    val isGold: Boolean,
    @Json(name = "hide_from_robots")
    val isHidingFromRobots: Boolean,
    @Json(name = "is_mod")
    val isMod: Boolean,
    @Json(name = "link_karma")
    val linkKarma: Int,
    @Json(name = "subreddit")
    val subreddit: RedditorSubreddit?,
    @Json(name = "icon_img")
    val iconImg: String
) : RedditorData, Parcelable
