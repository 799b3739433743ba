/*
 * Turns one page load from a contributions fetcher into a single Result on a flow, choosing the
 * error type by whether paging had already begun. Separate factories build comment or submission
 * fetchers from the current client and return null when no client is available.
 */
package com.gartevia.reddit.domain.usecase.user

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

class UserContributionUseCase(
    private val authHelperWrapper: AuthHelperWrapper
) {

    suspend fun fetchNext(fetcher: ContributionsFetcher): Flow<Result<List<Contribution>>> {
        val result = flow<Result<List<Contribution>>> {
            // Read before fetchNext so the error choices below reflect whether this call loads the
            // first page or a later one.
            val hasStarted = fetcher.hasStarted()
            if (hasStarted && !fetcher.hasNext()) {
                emit(Result.Error(NoMoreDataException()))
                return@flow
            }

            val data = fetcher.fetchNext()
            // A null page means the load failed: LoadFailedException on the first page,
            // LoadMoreFailedException on later pages.
            if (data == null) {

                if (hasStarted) {
                    emit(Result.Error(LoadMoreFailedException()))
                } else {
                    emit(Result.Error(LoadFailedException()))
                }
                return@flow
            }

            // An empty first page means the user has nothing at all (EmptyResultException), while
            // an empty later page means paging has ended (NoMoreDataException).
            if (data.isEmpty()) {
                if (!hasStarted) {
                    emit(Result.Error(EmptyResultException()))
                } else {
                    emit(Result.Error(NoMoreDataException()))
                }
                return@flow
            }
            emit(Result.Success(data))
        }.catch {
            it.printStackTrace()
            if (!fetcher.hasStarted()) {
                emit(Result.Error(LoadFailedException()))
            } else {
                emit(Result.Error(LoadMoreFailedException()))
            }
        }

        // flowOn runs the fetching and the catch on IO, while the caller collects in its own
        // context.
        return result.flowOn(Dispatchers.IO)
    }

    fun createCommentsFetcher(
        username: String,
        limit: Long = 25
    ): ContributionsFetcher? {
        // The limit is passed through as limitCount and defaults to 25.
        return authHelperWrapper.current().redditClient
            ?.redditorsClient
            ?.createCommentsContributionsFetcher(username, limitCount = limit)
    }

    fun createPostsFetcher(
        username: String,
        limit: Long = 25
    ): ContributionsFetcher? {
        return authHelperWrapper.current().redditClient
            ?.redditorsClient
            ?.createSubmittedContributionsFetcher(username, limitCount = limit)
    }

}
