/*
 * A list action that finds the submission by equality and replaces that entry with onUpdate
 * applied to the stored submission.
 */
package com.gartevia.reddit.presentation.submission

import com.gartevia.reddit.data.vo.base.ISubmissionData
import com.gartevia.reddit.data.vo.wrap.RedditSubmission

internal class UpdateInList(
    private val submission: RedditSubmission,
    private val onUpdate: (sub: RedditSubmission) -> RedditSubmission
) : (MutableList<ISubmissionData>) -> Unit {
    override fun invoke(postList: MutableList<ISubmissionData>) {
        val indexOf = postList.indexOf(submission)
        // Only the first match changes, and a missing submission leaves the list untouched.
        if (indexOf != -1) {
            postList[indexOf] = onUpdate(submission)
        }
    }
}
