/*
 * Stateless transform that returns a copy of the submission with showingTranslate set to false.
 */
package com.gartevia.reddit.presentation.submission

import com.gartevia.reddit.data.vo.wrap.RedditSubmission

internal object UntranslateSubmission :
    (RedditSubmission) -> RedditSubmission {
    override fun invoke(submission: RedditSubmission) = submission.copy(showingTranslate = false)
}
