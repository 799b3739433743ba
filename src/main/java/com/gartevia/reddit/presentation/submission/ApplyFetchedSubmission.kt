/*
 * On a successful result with data, passes the fetched submission to updateRedditSubmission with a
 * ResultSubmission that yields it.
 */
package com.gartevia.reddit.presentation.submission

import com.gartevia.reddit.data.vo.wrap.RedditSubmission
import com.gartevia.reddit.domain.common.Result
import com.gartevia.reddit.domain.common.data
import com.gartevia.reddit.domain.common.succeeded

internal fun CommonSubmissionListViewModel.applyFetchedSubmission(result: Result<RedditSubmission>) {
    // A failure or null data makes no update call.
    if (result.succeeded && result.data != null) {
        updateRedditSubmission(result.data!!, ResultSubmission(result))
    }
}
