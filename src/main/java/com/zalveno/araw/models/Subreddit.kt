/*
 * Maps a community's about data into a parcelable value that also satisfies SubredditData, so code
 * taking any SubredditData can read its id, display name and posting permissions. Only id, name,
 * display_name and display_name_prefixed are required. Every other field has a default, so a
 * response that lacks them still builds an instance: optional texts and flags become null,
 * subscribers becomes 0, and the four allow flags become true.
 */
package com.zalveno.araw.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.zalveno.araw.models.base.SubredditData
import kotlinx.parcelize.Parcelize

/**
 * A community (t5) as Reddit sends it for a public or restricted subreddit.
 */
@Parcelize
data class Subreddit(
    @Json(name = "id") override val id: String,
    @Json(name = "name") val fullname: String,
    @Json(name = "display_name") override val displayName: String,
    @Json(name = "display_name_prefixed") val displayNamePrefixed: String,
    @Json(name = "title") val title: String? = null,
    @Json(name = "url") val url: String? = null,
    @Json(name = "public_description") val publicDescription: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "description_html") val descriptionHtml: String? = null,
    @Json(name = "subscribers") val subscribers: Int = 0,
    @Json(name = "accounts_active") val activeUserCount: Int? = null,
    @Json(name = "created_utc") val createdUtc: Long? = null,
    @Json(name = "over18") val over18: Boolean? = null,
    @Json(name = "user_is_subscriber") val isSubscriber: Boolean? = null,
    @Json(name = "user_is_moderator") val userIsModerator: Boolean? = null,
    @Json(name = "icon_img") val iconImg: String? = null,
    @Json(name = "community_icon") val communityIcon: String? = null,
    @Json(name = "banner_img") val bannerImg: String? = null,
    @Json(name = "mobile_banner_image") val mobileBannerImg: String? = null,
    @Json(name = "key_color") val keyColor: String? = null,
    @Json(name = "primary_color") val primaryColor: String? = null,
    @Json(name = "subreddit_type") val subredditType: String? = null,
    @Json(name = "submission_type") val submissionType: String? = null,
    @Json(name = "allow_images") override val allowImages: Boolean = true,
    @Json(name = "allow_videos") override val areVideoAllowed: Boolean = true,
    @Json(name = "allow_polls") override val arePollsAllowed: Boolean = true,
    @Json(name = "spoilers_enabled") override val areSpoilersEnabled: Boolean = true
) : SubredditData, Parcelable {
    // Collapses the three-state isSubscriber to a plain Boolean: only an explicit true counts, so
    // null and false both read as false. It is a getter with no backing field, so it is never
    // parcelled or read from JSON, and data-class equality ignores it.
    val userIsSubscriber: Boolean get() = isSubscriber == true
}
