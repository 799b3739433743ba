/*
 * Caches RedditSubmission objects in memory, keyed by the id of their content.
 */
package com.gartevia.reddit.data.repository

import com.gartevia.reddit.data.vo.wrap.RedditSubmission

/**
 * 本地RedditSubmission仓库
 */
class LocalSubmissionRepository {

    /**
     * Keyed by content.id, so getSubmission expects that id.
     */
    private val submissionMap = hashMapOf<String, RedditSubmission>()

    fun getSubmission(submissionId: String): RedditSubmission? {
        return submissionMap[submissionId]
    }

    fun saveSubmission(submission: RedditSubmission) {
        // Resets the flag on the passed object itself, so every stored submission starts out not
        // translating.
        submission.translating = false
        submissionMap[submission.content.id] = submission
    }
}
