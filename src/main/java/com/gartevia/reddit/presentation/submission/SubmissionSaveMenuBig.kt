/*
 * Saves the submission through the callback, then navigates to the detail route. Unlike the other
 * save handlers, its showComment flag is true. The comment id stays the literal "0".
 */
package com.gartevia.reddit.presentation.submission

import androidx.navigation.NavController
import com.gartevia.reddit.data.vo.wrap.RedditSubmission

class SubmissionSaveMenuBig(
    private val onSaveSubmission: (RedditSubmission) -> Unit,
    private val data: RedditSubmission,
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        // The submission is saved before navigating so the detail screen can find it by its ids.
        onSaveSubmission.invoke(data)
        // The subreddit name and submission id enter the route through %s unencoded.
        val subId = data.content.subreddit
        val subSubId = data.content.id
        val subcommentId = "0"
        val showComment = true
        // cId is fixed at "0" and showComment is 1 here, e.g.
        // "detail?r=pics&subId=abc&cId=0&showComment=1".
        val route = "detail?r=%s&subId=%s&cId=%s&showComment=%d".format(
            subId,
            subSubId,
            subcommentId,
            showComment.asInt
        )
        // Navigation follows the save call, so it is skipped if onSaveSubmission throws.
        navController.navigate(route)
    }
}
