/*
 * Each invocation passes the bound submission to onUpVote. No vote state is read or kept here, so
 * repeated clicks call the callback every time.
 */
package com.gartevia.reddit.presentation.submission

import com.gartevia.reddit.data.vo.wrap.RedditSubmission

/**
 * Binds one submission so a no-argument click can up-vote it.
 * Binds a submission to an upvote callback as a no-argument click handler.
 */
class SubmissionUpVoteBig(
    private val onUpVote: (RedditSubmission) -> Unit,
    private val data: RedditSubmission
) : () -> Unit {
    override fun invoke() {
        onUpVote.invoke(data)
    }

}
