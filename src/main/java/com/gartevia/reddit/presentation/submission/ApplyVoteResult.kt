/*
 * Applies a finished vote: the submission is sent with a LikeSubmission carrying the new likes and
 * score.
 */
package com.gartevia.reddit.presentation.submission

import com.gartevia.reddit.data.vo.wrap.RedditSubmission
import com.gartevia.reddit.domain.common.Result
import com.gartevia.reddit.domain.common.data
import com.gartevia.reddit.domain.common.succeeded

internal fun CommonSubmissionListViewModel.applyVoteResult(
    voteResult: Result<Boolean>,
    redditSubmission: RedditSubmission,
    likes: Boolean?,
    score: Int
) {
    // The update happens only on success with data exactly true; false or null data skips it.
    if (voteResult.succeeded && voteResult.data == true) {
        updateRedditSubmission(
            redditSubmission,
            LikeSubmission(likes, score)
        )
    }
}
