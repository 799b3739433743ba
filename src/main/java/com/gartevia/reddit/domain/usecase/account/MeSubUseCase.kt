/*
 * Builds paging fetchers over the signed-in account's own contributions and turns each page
 * request into one Result emitted on the IO dispatcher. Each factory reads the current client from
 * the auth wrapper and returns null when there is no client or accounts client. A caller creates
 * one fetcher and then calls fetchNext with it repeatedly. The fetcher keeps the paging state, and
 * every error is sorted into a first-load or a load-more case by that state.
 */
package com.gartevia.reddit.domain.usecase.account

import com.zalveno.araw.fetcher.ContributionsFetcher
import com.zalveno.araw.models.base.Contribution
import com.gartevia.reddit.data.exception.EmptyResultException
import com.gartevia.reddit.data.exception.LoadFailedException
import com.gartevia.reddit.data.exception.LoadMoreFailedException
import com.gartevia.reddit.data.exception.NoMoreDataException
import com.gartevia.reddit.data.extra.AuthHelperWrapper
import com.gartevia.reddit.domain.common.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class MeSubUseCase(private val authHelperWrapper: AuthHelperWrapper) {

    fun createPostsFetcher(limit: Long = 25L): ContributionsFetcher? {
        return authHelperWrapper.current().redditClient?.accountsClient
                ?.createSubmittedContributionsFetcher(limit = limit)
    }

    fun createCommentsFetcher(limit: Long = 25L): ContributionsFetcher? {
        return authHelperWrapper.current().redditClient?.accountsClient
                ?.createCommentsContributionsFetcher(limit = limit)
    }

    fun createSavedPostFetcher(limit: Long = 25L): ContributionsFetcher? {
        return authHelperWrapper.current().redditClient?.accountsClient
                ?.createSavedContributionsFetcher(limit = limit)
    }

    /**
     * Uses the same saved-contributions call as createSavedPostFetcher but passes type "comments"
     * to narrow the listing.
     */
    fun createSavedCommentFetcher(limit: Long = 25L): ContributionsFetcher? {
        return authHelperWrapper.current().redditClient?.accountsClient
                ?.createSavedContributionsFetcher(limit = limit, type = "comments")
    }

    fun createUpvotedFetcher(limit: Long = 25L): ContributionsFetcher? {
        return authHelperWrapper.current().redditClient?.accountsClient
                ?.createUpvotedContributionsFetcher(limit = limit)
    }

    fun createDownvotedFetcher(limit: Long = 25L): ContributionsFetcher? {
        return authHelperWrapper.current().redditClient?.accountsClient
                ?.createDownvotedContributionsFetcher(limit = limit)
    }

    fun createHiddenFetcher(limit: Long = 25L): ContributionsFetcher? {
        return authHelperWrapper.current().redditClient?.accountsClient
                ?.createHiddenContributionsFetcher(limit = limit)
    }

    suspend fun fetchNext(fetcher: ContributionsFetcher): Flow<Result<List<Contribution>>> {
        return flow {
            // Read before fetchNext, so the flag reflects whether this request is the first page
            // or a later one.
            val isNotStart = fetcher.hasStarted()
            // A fetcher that has started and has no next page yields NoMoreDataException without
            // calling fetchNext.
            if (isNotStart && !fetcher.hasNext()) {
                emit(Result.Error(NoMoreDataException()))
                return@flow
            }
            val result = fetcher.fetchNext()
            // A null page counts as a failure and an empty page as no data, and each maps by the
            // flag: for example, an empty first page gives EmptyResultException while an empty
            // later page gives NoMoreDataException.
            when {
                result == null -> {
                    if (isNotStart) {
                        emit(Result.Error(LoadMoreFailedException()))
                    } else {
                        emit(Result.Error(LoadFailedException()))
                    }
                }
                result.isEmpty() -> {
                    if (!isNotStart) {
                        emit(Result.Error(EmptyResultException()))
                    } else {
                        emit(Result.Error(NoMoreDataException()))
                    }
                }
                else -> emit(Result.Success(result))
            }
        }.catch {
            it.printStackTrace()
            // The exception is sorted by asking hasStarted again at failure time rather than by
            // reusing the captured flag.
            if (!fetcher.hasStarted()) {
                emit(Result.Error(LoadFailedException()))
            } else {
                emit(Result.Error(LoadMoreFailedException()))
            }
        }.flowOn(Dispatchers.IO)
    }
}
