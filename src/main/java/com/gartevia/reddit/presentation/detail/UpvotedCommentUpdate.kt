package com.gartevia.reddit.presentation.detail

import com.zalveno.araw.models.Comment
import com.gartevia.reddit.data.vo.wrap.RedditComment

/**
 * Assumes the wrapped content is a Comment; other content fails the cast.
 */
class UpvotedCommentUpdate(val likes: Boolean?, val score: Int)
    : (RedditComment) -> RedditComment {
    override fun invoke(it: RedditComment): RedditComment {
        val content = it.content as Comment
        val newContent = content.copy(
            likes = likes,
            score = score
        )

        return it.copy(content = newContent)
    }
}
