/*
 * Keeps one submission fixed from construction, so every invoke hands that same object to
 * onDownVote.
 */
package com.gartevia.reddit.presentation.submission

import com.gartevia.reddit.data.vo.wrap.RedditSubmission

/**
 * Binds a submission to a downvote callback as a no-argument click handler.
 */
class SubmissionDownVoteFull(
    private val onDownVote: (RedditSubmission) -> Unit,
    private val data: RedditSubmission
) : () -> Unit {
    override fun invoke() {
        onDownVote.invoke(data)
    }

}
