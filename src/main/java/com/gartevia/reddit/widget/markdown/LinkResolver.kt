/*
 * Routes a tapped link to an in-app screen, to another app through an ACTION_VIEW intent, or to
 * the in-app webPage route. resolve chooses by scheme and host, and it calls handleRedditUri only
 * for http(s) links whose host contains reddit.com. handleRedditUri returns false whenever it
 * cannot build a route, and resolve then opens the URL-encoded link in webPage.
 */
package com.gartevia.reddit.widget.markdown

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.gartevia.reddit.core.log.AppLog
import androidx.navigation.NavController
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

class LinkResolver(private val navController: NavController) {
    /**
     * Keywords are checked in a fixed order: user, comments, r, then compose. The first one
     * present wins regardless of its position, so /r/android/comments/abc/title opens post abc
     * rather than the subreddit. A keyword that is the last segment yields false.
     */
    private fun handleRedditUri(uri: Uri, navController: NavController): Boolean {
        val segments = uri.pathSegments
        val userIndex = segments.indexOf("user")
        val postIndex = segments.indexOf("comments")
        val subredditIndex = segments.indexOf("r")
        val messageCompose = segments.indexOf("compose")

        if (userIndex != -1) {
            if (segments.size == userIndex + 1) {
                return false
            }
            navController.navigate(
                "userDetail?username=%s".format(segments[userIndex + 1])
            )
        } else if (postIndex != -1) {
            if (segments.size == postIndex + 1) {
                return false
            }
            val postId = segments[postIndex + 1]
            // Only the post id comes from the path. The subreddit is passed empty, and the comment
            // fields are passed as "0" and 0.
            navController.navigate(
                "detail?r=%s&subId=%s&cId=%s&showComment=%d".format("", postId, "0", 0)
            )
        } else if (subredditIndex != -1) {
            if (segments.size == subredditIndex + 1) {
                return false
            }
            val subreddit = segments[subredditIndex + 1]
            // The page is the last path segment, so /r/sub/wiki/index gives page=index, while
            // /r/sub/wiki alone gives page=wiki.
            if (segments.indexOf("wiki") != -1) {
                navController.navigate(
                    "subredditWiki?subId=%s&page=%s".format(subreddit, uri.lastPathSegment)
                )
            } else {
                navController.navigate(
                    "subredditDetail?subId=%s".format(subreddit)
                )
            }
        } else if (messageCompose != -1) {
            // All "to" values are handed to first(); with none there is no recipient, so the link is
            // not handled here.
            val toUser = uri.getQueryParameters("to")
            if (toUser.isNotEmpty()) {
                // %s formats the two null arguments as the literal text "null" for msgId and icon.
                navController.navigate(
                    "messageCompose?from=%s&msgId=%s&icon=%s".format(
                        toUser.first(),
                        null,
                        null
                    )
                )
            } else {
                return false
            }
        } else {
            return false
        }

        return true
    }

    fun resolve(context: Context, link: String) {
        val uri = Uri.parse(link)
        // Any other scheme, including a link with no scheme at all, goes to ACTION_VIEW. A failure
        // such as no matching activity is only logged.
        if (uri.scheme != "http" && uri.scheme != "https") {
            try {
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = uri
                }
                context.startActivity(intent)
            } catch (e: Exception) {
                AppLog.i(e.message)
            }
        } else {
            val host = uri.host
            if (host != null && host.contains("reddit.com")) {
                if (!handleRedditUri(uri, navController)) {
                    navController.navigate(
                        "webPage?url=%s".format(
                            URLEncoder.encode(
                                link,
                                StandardCharsets.UTF_8.name()
                            )
                        )
                    )
                }
            } else {
                // other links, web page
                navController.navigate(
                    "webPage?url=%s".format(
                        URLEncoder.encode(
                            link,
                            StandardCharsets.UTF_8.name()
                        )
                    )
                )
            }
        }
    }
}
