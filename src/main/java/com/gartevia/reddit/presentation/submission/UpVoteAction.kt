package com.gartevia.reddit.presentation.submission

import com.gartevia.reddit.data.vo.wrap.RedditSubmission

/**
 * Binds one submission so a no-argument click can up-vote it.
 */
internal class UpVoteAction(private val onUpVote: (RedditSubmission) -> Unit,
                            private val data: RedditSubmission): () -> Unit {
    override fun invoke() {
        onUpVote.invoke(data)
    }
}
