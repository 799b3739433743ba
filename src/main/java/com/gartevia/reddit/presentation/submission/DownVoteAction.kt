package com.gartevia.reddit.presentation.submission

import com.gartevia.reddit.data.vo.wrap.RedditSubmission

/**
 * Binds one submission so a no-argument click can pass it to onDownVote.
 */
internal class DownVoteAction(private val onDownVote: (RedditSubmission) -> Unit,
                              private val data: RedditSubmission): () -> Unit {
    override fun invoke() {
        onDownVote.invoke(data)
    }
}
