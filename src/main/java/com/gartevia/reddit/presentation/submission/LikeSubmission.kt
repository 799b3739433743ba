/*
 * Builds a transform that copies a submission with only its content's likes and score replaced by
 * the given values.
 */
package com.gartevia.reddit.presentation.submission

import com.gartevia.reddit.data.vo.wrap.RedditSubmission

internal class LikeSubmission(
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
