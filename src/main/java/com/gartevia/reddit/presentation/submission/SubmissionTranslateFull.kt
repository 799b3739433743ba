/*
 * Each call hands the stored submission, unchanged, to onTranslate. No state is kept between
 * calls, so repeated clicks translate again.
 */
package com.gartevia.reddit.presentation.submission

import com.gartevia.reddit.data.vo.wrap.RedditSubmission

/**
 * Binds a submission to a translate callback as a no-argument click handler.
 */
class SubmissionTranslateFull(
    private val onTranslate: (RedditSubmission) -> Unit,
    private val data: RedditSubmission
) : () -> Unit {
    override fun invoke() {
        onTranslate.invoke(data)
    }

}
