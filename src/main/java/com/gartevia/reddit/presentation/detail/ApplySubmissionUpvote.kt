/*
 * Updates the submission's vote state only when the vote call succeeded and returned true. A
 * failure or a false result leaves the submission untouched.
 */
package com.gartevia.reddit.presentation.detail

import com.gartevia.reddit.domain.common.Result
import com.gartevia.reddit.domain.common.data
import com.gartevia.reddit.domain.common.succeeded

suspend fun DetailViewModel.applySubmissionUpvote(result: Result<Boolean>, likes: Boolean?, score: Int) {
    if(result.succeeded && result.data == true)
        updateRedditSubmission(UpvotedSubmissionUpdate(likes, score))
}
