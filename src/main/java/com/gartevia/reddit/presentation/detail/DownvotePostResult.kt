/*
 * Applies a downvote result to the post. The caller supplies the new likes value and score, and
 * they are written only when the result succeeded with true.
 */
package com.gartevia.reddit.presentation.detail

import com.gartevia.reddit.domain.common.Result
import com.gartevia.reddit.domain.common.data
import com.gartevia.reddit.domain.common.succeeded

/**
 * downvote操作「结果」处理。
 */
internal fun DetailViewModel.handleDownvotePostResult(
    newVote: Boolean?,
    newScore: Int,
    result: Result<Boolean>
) {
    if (result.succeeded && result.data == true) {
        updateRedditSubmission {
            copy(
                content = content.copy(
                    likes = newVote,
                    score = newScore
                )
            )
        }
    }
}
