/*
 * Stores a submission in the same local repository that GetSubmissionUseCase.get reads first.
 */
package com.gartevia.reddit.domain.usecase.submission

import com.gartevia.reddit.data.repository.LocalSubmissionRepository
import com.gartevia.reddit.data.vo.wrap.RedditSubmission

class SaveSubmissionUseCase(private val repository: LocalSubmissionRepository) {

    /**
     * Runs on the caller's thread, with no dispatcher switch.
     */
    fun save(submission: RedditSubmission) {
        repository.saveSubmission(submission)
    }

}
