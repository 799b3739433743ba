/*
 * Captures one submission at construction; every invoke passes that same reference to onDownVote,
 * never a newer copy.
 */
package com.gartevia.reddit.presentation.submission

import com.gartevia.reddit.data.vo.wrap.RedditSubmission

/**
 * Binds one submission so a no-argument click can pass it to onDownVote.
 * Binds a submission to a downvote callback as a no-argument click handler.
 */
class SubmissionDownVoteBig(
    private val onDownVote: (RedditSubmission) -> Unit,
    private val data: RedditSubmission
) : () -> Unit {
    override fun invoke() {
        onDownVote.invoke(data)
    }

}
