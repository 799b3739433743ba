package com.gartevia.reddit.presentation.submission

import com.gartevia.reddit.data.vo.wrap.RedditSubmission

import hh.a_2
import hh.l_2

import ih.k_2

import m4.j_2

import vg.n_2

// Saves the submission, then navigates to its detail screen with comments shown.
internal class OpenSubmissionDetail(
    private val onSaveSubmission: l_2<RedditSubmission, n_2>,
    private val submission: Any,
    private val navController: j_2,
) : k_2(0), a_2<n_2> {

    override fun invoke() {
        // The cast throws if submission is not a RedditSubmission; save runs before the route is
        // built, so a failed save stops navigation.
        onSaveSubmission(submission as RedditSubmission)
        // Comment id is fixed at "0" and showComment at 1, opening the comments for the whole
        // submission.
        val route = String.format(
            "detail?r=%s&subId=%s&cId=%s&showComment=%d",
            submission.content.subreddit,
            submission.content.id,
            "0",
            1,
        )
        navController.l(route)
    }
}
