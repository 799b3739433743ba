/*
 * Toggles a downvote on a comment. It works out the new vote and score from the comment's current
 * state, sends the vote, and updates the list entry only after success.
 */
package com.gartevia.reddit.presentation.detail

import com.zalveno.araw.models.Comment
import com.zalveno.araw.models.enums.Vote
import com.zalveno.araw.utils.vote
import com.gartevia.reddit.data.vo.wrap.RedditComment
import com.gartevia.reddit.domain.common.data
import com.gartevia.reddit.domain.common.succeeded

/**
 * downvote操作评论。
 * @param redditComment 需要执行该操作的评论。
 */
internal suspend fun DetailViewModel.downvoteComment(redditComment: RedditComment) {
    // 该执行操作一定为Comment的，不会是LoadMore类型
    val comment = redditComment.content as Comment
    val previousVote = comment.vote
    val newVote = when (previousVote) {
        // An upvote or no vote becomes a downvote, and a second downvote clears it.
        Vote.UPVOTE, Vote.NONE -> Vote.DOWNVOTE
        Vote.DOWNVOTE -> Vote.NONE
    }
    val likes = if (newVote == Vote.DOWNVOTE) false else null
    // Example: with score 10, a comment that was upvoted ends at 8, one that was downvoted ends at
    // 11 once the vote is cleared, and one with no vote ends at 9.
    val newScore = when (comment.vote) {
        Vote.UPVOTE -> comment.score.minus(2)
        Vote.DOWNVOTE -> comment.score.plus(1)
        Vote.NONE -> comment.score.minus(1)
    }
    commentUseCase.vote(newVote, comment)
        .collect { result ->
            if (result.succeeded && result.data == true) {
                // On failure the shown likes and score stay as they were.
                updateRedditComment(redditComment) {
                    copy(content = (content as Comment).copy(likes = likes, score = newScore))
                }
            }
        }
}
