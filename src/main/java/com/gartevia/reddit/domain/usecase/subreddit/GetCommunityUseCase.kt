/*
 * Community lookups run as cold flows on the IO dispatcher, and every outcome becomes a Result. A
 * found value is emitted as Success, null is emitted as Error with EmptyResultException, and any
 * thrown exception is caught and emitted as Error.
 */
package com.gartevia.reddit.domain.usecase.subreddit

import com.zalveno.araw.models.Flair
import com.zalveno.araw.models.base.SubredditData
import com.gartevia.reddit.data.exception.EmptyResultException
import com.gartevia.reddit.data.extra.AuthHelperWrapper
import com.gartevia.reddit.data.repository.LocalCommunityRepository
import com.gartevia.reddit.domain.common.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetCommunityUseCase(
    private val repository: LocalCommunityRepository,
    private val authHelperWrapper: AuthHelperWrapper
) {

    suspend fun flairs(subredditData: SubredditData): Flow<Result<List<Flair>>> =
        flow {
            // The client is read again on each collection, so a missing client or subredditsClient
            // gives null and the empty-result error, not a crash.
            val redditClient = authHelperWrapper.current().redditClient
            val result = redditClient?.subredditsClient?.subredditFlairs(subredditData)

            if (result != null) {
                emit(Result.Success(result))
            } else {
                emit(Result.Error(EmptyResultException()))
            }
        }.catch { emit(Result.Error(it)) }.flowOn(Dispatchers.IO)

    /**
     * Called with index syntax, as useCase[id]; a value fetched remotely is emitted but not added
     * to the repository here.
     */
    suspend operator fun get(cId: String): Flow<Result<SubredditData>> =
        flow {
            // Prefer the locally stored community, fall back to the remote client
            val result = repository.getCommunity(cId) ?: run {
                val redditClient = authHelperWrapper.current().redditClient
                redditClient?.subredditsClient?.subreddit(cId)
            }

            if (result != null) {
                emit(Result.Success(result))
            } else {
                emit(Result.Error(EmptyResultException()))
            }
        }.catch { emit(Result.Error(it)) }.flowOn(Dispatchers.IO)
}
