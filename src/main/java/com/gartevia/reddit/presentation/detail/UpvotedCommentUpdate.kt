/*
 * Builds an update function that copies a comment wrapper with new likes and score, leaving its
 * other fields as they were.
 */
package com.gartevia.reddit.presentation.detail

import com.zalveno.araw.models.Comment
import com.gartevia.reddit.data.vo.wrap.RedditComment

class UpvotedCommentUpdate(val likes: Boolean?, val score: Int)
    : (RedditComment) -> RedditComment {
    override fun invoke(comment: RedditComment): RedditComment {
        // The cast throws if the content is not a Comment.
        val content = comment.content as Comment
        val newContent = content.copy(
            likes = likes,
            score = score
        )

        return comment.copy(content = newContent)
    }
}
