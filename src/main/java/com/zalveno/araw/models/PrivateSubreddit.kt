package com.zalveno.araw.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.zalveno.araw.models.base.SubredditData
import kotlinx.parcelize.Parcelize

/**
 * What Reddit sends for a private community (subreddit_type "private"): little more than its name.
 */
@Parcelize
data class PrivateSubreddit(
    @Json(name = "id") override val id: String,
    @Json(name = "display_name") override val displayName: String,
    @Json(name = "display_name_prefixed") val displayNamePrefixed: String? = null,
    @Json(name = "community_icon") val communityIcon: String = "",
    @Json(name = "subreddit_type") val subredditType: String? = null,
    @Json(name = "allow_images") override val allowImages: Boolean = false,
    @Json(name = "allow_videos") override val areVideoAllowed: Boolean = false,
    @Json(name = "allow_polls") override val arePollsAllowed: Boolean = false,
    @Json(name = "spoilers_enabled") override val areSpoilersEnabled: Boolean = false
) : SubredditData, Parcelable
