/*
 * Saves the held submission, then builds the detail route with String.format, passing the literal
 * 1 for showComment instead of converting a Boolean. Each invoke repeats both steps. Nothing is
 * cached between calls.
 */
package com.gartevia.reddit.presentation.submission

import com.gartevia.reddit.data.vo.wrap.RedditSubmission

import androidx.navigation.NavController

// Saves the submission, then navigates to its detail screen with comments shown.
internal class SubmissionSaveMenuFull(
    private val onSaveSubmission: (RedditSubmission) -> Unit,
    private val submission: RedditSubmission,
    private val navController: NavController,
) : () -> Unit {

    /**
     * Both the save and the route use the submission given at construction. Only subreddit and id
     * are read from its content.
     */
    override fun invoke() {
        // Save runs before the route is built, so a failed save stops navigation.
        onSaveSubmission(submission)
        // Comment id is fixed at "0" and showComment at 1, opening the comments for the whole
        // submission.
        val route = String.format(
            "detail?r=%s&subId=%s&cId=%s&showComment=%d",
            submission.content.subreddit,
            submission.content.id,
            "0",
            1,
        )
        navController.navigate(route)
    }
}
