/*
 * Builds an update function that applySubmissionUpvote uses after a successful vote. It returns a
 * copy of the submission whose content carries the given likes and score.
 */
package com.gartevia.reddit.presentation.detail

import com.gartevia.reddit.data.vo.wrap.RedditSubmission

class UpvotedSubmissionUpdate(
    private val likes: Boolean?,
    private val score: Int
) : (RedditSubmission) -> RedditSubmission {
    override fun invoke(submission: RedditSubmission): RedditSubmission {
        return submission.copy(
            content = submission.content.copy(
                likes = likes,
                score = score
            )
        )
    }
}
