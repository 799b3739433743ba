/*
 * Loads one submission and emits it as a single Result on the IO dispatcher. get prefers the
 * repository copy, while latest goes straight to the contributions client. Missing data becomes
 * EmptyResultException, and a thrown error is emitted as Result.Error carrying that exception, so
 * collectors receive a value instead of an exception.
 */
package com.gartevia.reddit.domain.usecase.submission

import com.gartevia.reddit.data.exception.EmptyResultException
import com.gartevia.reddit.data.extra.AuthHelperWrapper
import com.gartevia.reddit.data.repository.LocalSubmissionRepository
import com.gartevia.reddit.data.vo.wrap.RedditSubmission
import com.gartevia.reddit.domain.common.Result
import com.gartevia.reddit.ext.toRedditSubmission
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetSubmissionUseCase(
    private val repository: LocalSubmissionRepository,
    private val authHelperWrapper: AuthHelperWrapper
) {

    // reads the locally saved copy first, falling back to the network
    suspend fun get(submissionId: String): Flow<Result<RedditSubmission>> {
        return flow {
            var result: RedditSubmission? = null

            // A stored copy is returned without any network call, so callers that want the
            // server's current state use latest.
            result = repository.getSubmission(submissionId)
            if (result == null) {
                // A null client at any step leaves the result null, which leads to
                // EmptyResultException.
                result = authHelperWrapper.current().redditClient
                    ?.contributionsClient?.submission(submissionId)?.toRedditSubmission()
            }

            if (result != null) {
                emit(Result.Success(result))
            } else {
                emit(Result.Error(EmptyResultException()))
            }
        }.catch {
            // The caught exception itself is passed on, not mapped to a load-failure type.
            emit(Result.Error(it))
        }.flowOn(Dispatchers.IO)
    }

    // always fetches the submission from the network
    suspend fun latest(submissionId: String): Flow<Result<RedditSubmission>> {
        return flow {
            var result: RedditSubmission? = null

            val redditClient = authHelperWrapper.current().redditClient
            val contributionsClient = redditClient?.contributionsClient
            val submission = contributionsClient?.submission(submissionId)
            // Neither method saves the fetched submission to the repository.
            if (redditClient != null && contributionsClient != null && submission != null) {
                result = submission.toRedditSubmission()
            }

            if (result != null) {
                emit(Result.Success(result))
            } else {
                emit(Result.Error(EmptyResultException()))
            }
        }.catch {
            emit(Result.Error(it))
        }.flowOn(Dispatchers.IO)
    }

}
