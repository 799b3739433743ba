/*
 * Forwards every call to onUpVote with the stored submission. Any current vote state is left to
 * the callback.
 */
package com.gartevia.reddit.presentation.submission

import com.gartevia.reddit.data.vo.wrap.RedditSubmission

/**
 * Binds a submission to an upvote callback as a no-argument click handler.
 */
class SubmissionUpVoteFull(
    private val onUpVote: (RedditSubmission) -> Unit,
    private val data: RedditSubmission
) : () -> Unit {
    override fun invoke() {
        onUpVote.invoke(data)
    }

}
