package com.gartevia.reddit.presentation.detail

import com.gartevia.reddit.data.vo.wrap.RedditSubmission

/**
 * Sets vote state and score to precomputed values rather than adjusting the existing ones.
 */
class UpvotedSubmissionUpdate(
    private val likes: Boolean?,
    private val score: Int
) : (RedditSubmission) -> RedditSubmission {
    override fun invoke(it: RedditSubmission): RedditSubmission {
        return it.copy(
            content = it.content.copy(
                likes = likes,
                score = score
            )
        )
    }
}
