/*
 * Fixes one submission at construction, so each invoke reports that same object to onPlayClicked
 * with no further state.
 */
package com.gartevia.reddit.presentation.submission

import com.gartevia.reddit.data.vo.wrap.RedditSubmission

/**
 * Binds a submission to a play callback so it can be passed as a no-argument click handler.
 */
class SubmissionPlayBig(
    private val onPlayClicked: (RedditSubmission) -> Unit,
    private val data: RedditSubmission
) : () -> Unit {
    override fun invoke() {
        onPlayClicked.invoke(data)
    }

}
