/*
 * Clears savedSubmissionId, then on success with data hands the updated submission to
 * updateRedditSubmission with a ReplaceSubmission of it.
 */
package com.gartevia.reddit.presentation.submission

import com.gartevia.reddit.data.vo.wrap.RedditSubmission
import com.gartevia.reddit.domain.common.Result
import com.gartevia.reddit.domain.common.data
import com.gartevia.reddit.domain.common.succeeded

internal fun CommonSubmissionListViewModel.applyUpdatedSubmission(result: Result<RedditSubmission>) {
    // Cleared before the success check, so failed results reset it too.
    savedSubmissionId = null
    if (result.succeeded) {
        result.data?.let {
            updateRedditSubmission(it, ReplaceSubmission(it))
        }
    }
}
