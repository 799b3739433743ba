/*
 * Saves a submission and opens its detail route with comments hidden. It passes the literal 0 for
 * showComment, where other handlers convert a Boolean with asInt.
 */
package com.gartevia.reddit.presentation.submission

import com.gartevia.reddit.data.vo.wrap.RedditSubmission
import androidx.navigation.NavController

internal class SubmissionSaveSmall(private val onSaveSubmission: (RedditSubmission) -> Unit,
                                    private val data: RedditSubmission,
                                    private val navController: NavController): () -> Unit {
    /**
     * subreddit and id are formatted into the route with %s unencoded. Each call saves and
     * navigates again.
     */
    override fun invoke() {
        // The submission is saved before navigating, so the detail screen is opened only after
        // onSaveSubmission returns.
        onSaveSubmission.invoke(data)
        // Opens detail with comment id "0" and showComment 0, for example
        // "detail?r=kotlin&subId=abc&cId=0&showComment=0".
        navController.navigate("detail?r=%s&subId=%s&cId=%s&showComment=%d"
            .format(data.content.subreddit, data.content.id, "0", 0))
    }
}
