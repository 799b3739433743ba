/*
 * Picks image URLs for subreddit headers: banner() prefers the mobile banner over the desktop one,
 * and icon() prefers iconImg when it is non-empty, then communityIcon, then an empty string.
 */
package com.gartevia.reddit.ext

import com.zalveno.araw.models.PremiumSubreddit
import com.zalveno.araw.models.PrivateSubreddit
import com.zalveno.araw.models.Subreddit
import com.zalveno.araw.models.SubredditDetail
import com.zalveno.araw.models.base.SubredditData

fun Subreddit.banner(): String? {
    return mobileBannerImg?.reduceAmp() ?: bannerImg?.reduceAmp()
}

fun SubredditDetail.icon(): String = (if (iconImg.isNullOrEmpty()) communityIcon else iconImg) ?: ""

fun SubredditData.icon(): String = when (this) {
    is Subreddit -> (if (iconImg.isNullOrEmpty()) communityIcon else iconImg) ?: ""
    is PrivateSubreddit -> communityIcon.reduceAmp() ?: ""
    is PremiumSubreddit -> communityIcon.reduceAmp() ?: ""
    else -> ""
}
