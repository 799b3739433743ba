/*
 * Holds a user's profile community. Every field defaults to null, so a partial object from Reddit
 * still parses.
 */
package com.zalveno.araw.models

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/** A user's profile community (t2's "subreddit"). */
@Parcelize
data class RedditorSubreddit(
    @Json(name = "display_name") val displayName: String? = null,
    @Json(name = "display_name_prefixed") val displayNamePrefixed: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "public_description") val publicDescription: String? = null,
    @Json(name = "icon_img") val iconImg: String? = null,
    @Json(name = "banner_img") val bannerImg: String? = null,
    @Json(name = "subscribers") val subscribers: Int? = null,
    @Json(name = "over_18") val over18: Boolean? = null,
    @Json(name = "user_is_subscriber") val userIsSubscriber: Boolean? = null
) : Parcelable {
    /**
     * Another name for userIsSubscriber, so null stays null. As a getter it is not parcelled.
     */
    val isSubscriber: Boolean? get() = userIsSubscriber
}
