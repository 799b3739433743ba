/*
 * Replaces the held submission with a freshly fetched one only when the result succeeded and
 * carries data, which SubmissionResultMapper requires.
 */
package com.gartevia.reddit.presentation.detail

import com.gartevia.reddit.data.vo.wrap.RedditSubmission
import com.gartevia.reddit.domain.common.Result
import com.gartevia.reddit.domain.common.data
import com.gartevia.reddit.domain.common.succeeded

suspend fun DetailViewModel.updateSubmissionFromResult(result: Result<RedditSubmission>) {
    if(result.succeeded && result.data != null)
        updateRedditSubmission(SubmissionResultMapper(result))
}
