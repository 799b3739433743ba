/*
 * Passes the submission to the save callback and then opens its detail screen. The route carries
 * the subreddit name, the submission id, a comment id and the showComment flag, which asInt
 * converts for the %d slot.
 */
package com.gartevia.reddit.presentation.submission

import androidx.navigation.NavController
import com.gartevia.reddit.data.vo.wrap.RedditSubmission

class SubmissionSaveBig(
    private val onSaveSubmission: (RedditSubmission) -> Unit,
    private val data: RedditSubmission,
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        // Saved first so the detail screen can find the submission by its ids.
        onSaveSubmission.invoke(data)
        // subreddit and id go into the route through %s exactly as they are, with no URL encoding.
        val subId = data.content.subreddit
        val subSubId = data.content.id
        val subcommentId = "0"
        val showComment = false
        // Same route as the comments variant but showComment is 0, e.g.
        // "detail?r=pics&subId=abc&cId=0&showComment=0".
        val route = "detail?r=%s&subId=%s&cId=%s&showComment=%d".format(
            subId,
            subSubId,
            subcommentId,
            showComment.asInt
        )
        // Navigation happens only after onSaveSubmission returns normally.
        navController.navigate(route)
    }

}
