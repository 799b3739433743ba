package com.zalveno.araw.models

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/** The sr_detail of a post: its community in short. */
@Parcelize
data class SubredditDetail(
    @Json(name = "name") val fullname: String? = null,
    @Json(name = "display_name") val displayName: String? = null,
    @Json(name = "display_name_prefixed") val displayNamePrefixed: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "icon_img") val iconImg: String? = null,
    @Json(name = "community_icon") val communityIcon: String? = null,
    @Json(name = "key_color") val keyColor: String? = null,
    @Json(name = "primary_color") val primaryColor: String? = null,
    @Json(name = "subscribers") val subscribers: Int? = null,
    @Json(name = "over_18") val over18: Boolean? = null,
    @Json(name = "user_is_subscriber") val userIsSubscriber: Boolean? = null
) : Parcelable
