/*
 * Turns a Reddit web URL into an in-app route and navigates only when it matches a subreddit or
 * post pattern.
 */
package com.gartevia.reddit.ext

import android.content.UriMatcher
import android.net.Uri
import androidx.navigation.NavController

fun NavController.redditNav(url: String) {
    val uri = Uri.parse("content://${url.replace("https://", "")}")

    val uriMatcher = UriMatcher(UriMatcher.NO_MATCH).apply {
        addURI("www.reddit.com", "r/*", 0)
        addURI("www.reddit.com", "r/*/comments/*", 1)
        addURI("www.reddit.com", "r/*/comments/*/*/*", 2)
    }


    // For r/kotlin/comments/abc/title/xyz, segment 1 is kotlin, 3 is abc and 5 is xyz; an
    // unmatched URL gives null and no navigation.
    when(uriMatcher.match(uri)) {
        0 -> String.format("subredditDetail?subId=%s", uri.pathSegments[1])
        1 -> String.format("detail?r=%s&subId=%s&cId=%s&showComment=%d", uri.pathSegments[1], uri.pathSegments[3], "0", 0)
        2 -> String.format("detail?r=%s&subId=%s&cId=%s&showComment=%d", uri.pathSegments[1], uri.pathSegments[3], uri.pathSegments[5], 0)
        else -> null
    }?.let {
        navigate(it)
    }
}
