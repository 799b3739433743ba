/*
 * Pages through redditor search results and reports each page as a Result in a Flow.
 * createRedditorSearchFetcher builds a fetcher for one query, and fetchNext is collected with that
 * fetcher again and again. The fetcher keeps the paging position. The flow body and its catch run
 * on Dispatchers.IO.
 */
package com.gartevia.reddit.domain.usecase.search

import com.zalveno.araw.fetcher.RedditorsSearchFetcher
import com.zalveno.araw.models.base.RedditorData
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

class SearchPeopleUseCase(
    private val authHelperWrapper: AuthHelperWrapper
) {

    /**
     * Yields null if no redditClient is available. limit is passed by name and sets the page size,
     * which is 25 by default.
     */
    fun createRedditorSearchFetcher(
        query: String,
        limit: Long = 25L
    ) = authHelperWrapper.current()
        .redditClient
        ?.searchClient
        ?.createRedditorSearchFetcher(query, limit = limit)

    suspend fun fetchNext(fetcher: RedditorsSearchFetcher)
            : Flow<Result<List<RedditorData>>> =
        flow {
            val isRefresh = !fetcher.hasStarted()
            // A fetcher that has started and has nothing further gets NoMoreDataException without
            // calling fetcher.fetchNext.
            if (!isRefresh && !fetcher.hasNext()) {
                emit(Result.Error(NoMoreDataException()))
                return@flow
            }

            val newData = fetcher.fetchNext()
            // A null page counts as a failed load: LoadFailedException on the first page and
            // LoadMoreFailedException on later pages.
            if (newData == null) {
                if (isRefresh) {
                    emit(Result.Error(LoadFailedException()))
                    return@flow
                }
                emit(Result.Error(LoadMoreFailedException()))
                return@flow
            }

            if (newData.isNotEmpty()) {
                emit(Result.Success(newData))
            } else {
                if (isRefresh) {
                    emit(Result.Error(EmptyResultException()))
                } else {
                    emit(Result.Error(NoMoreDataException()))
                }
            }
        }
            .catch {
                // Any failure while fetching becomes a load error for the current page
                it.printStackTrace()
                // Exceptions from the flow body are logged and mapped to the same two errors,
                // using hasStarted as read at catch time.
                if (!fetcher.hasStarted()) {
                    emit(Result.Error(LoadFailedException()))
                }else {
                    emit(Result.Error(LoadMoreFailedException()))
                }
            }
            .flowOn(Dispatchers.IO)
}
