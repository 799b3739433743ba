/*
 * Toggles an upvote on a comment. It computes the next vote, likes flag and score from the current
 * vote, sends the vote, and writes the new values back only on a true success.
 */
package com.gartevia.reddit.presentation.detail

import com.zalveno.araw.models.Comment
import com.zalveno.araw.models.enums.Vote
import com.zalveno.araw.utils.vote
import com.gartevia.reddit.data.vo.wrap.RedditComment
import com.gartevia.reddit.domain.common.data
import com.gartevia.reddit.domain.common.succeeded

suspend fun DetailViewModel.upvoteComment(redditComment: RedditComment) {

    val comment = redditComment.content as Comment

    fun nextVote(original: Comment) = when (original.vote) {
        Vote.UPVOTE -> Vote.NONE
        Vote.DOWNVOTE -> Vote.UPVOTE
        Vote.NONE -> Vote.UPVOTE
    }

    // The score moves by the vote difference. A downvoted comment at 10 becomes an upvoted one at
    // 12, and an upvoted one at 10 drops to 9.
    fun nextScore(original: Comment) = when (original.vote) {
        Vote.UPVOTE -> original.score - 1
        Vote.DOWNVOTE -> original.score + 2
        Vote.NONE -> original.score + 1
    }

    // Likes is true only for an upvote, so clearing the vote gives null.
    fun nextLikes(vote: Vote) = when(vote) {
        Vote.UPVOTE -> true
        else -> null
    }

    val nextVote = nextVote(comment)
    val nextLikes = nextLikes(nextVote)
    val nextScore = nextScore(comment)

    commentUseCase.vote(nextVote, comment).collect {
        if (it.succeeded && it.data == true) {
            updateRedditComment(redditComment, UpvotedCommentUpdate(nextLikes, nextScore))
        }
    }
}
