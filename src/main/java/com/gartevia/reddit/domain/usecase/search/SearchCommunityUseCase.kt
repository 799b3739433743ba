/*
 * Wraps paged subreddit search so callers get each page as a Result inside a Flow. The caller
 * builds one fetcher per query with createSubredditsSearchFetcher. It then collects fetchNext with
 * that same fetcher for the first page and for every later page. The fetcher holds the paging
 * position, so this class keeps no state between calls.
 */
package com.gartevia.reddit.domain.usecase.search

import com.zalveno.araw.fetcher.SubredditsSearchFetcher
import com.zalveno.araw.models.base.SubredditData
import com.zalveno.araw.models.enums.SubredditSearchSorting
import com.zalveno.araw.models.enums.TimePeriod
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

class SearchCommunityUseCase(
    private val authHelperWrapper: AuthHelperWrapper
) {

    /**
     * Returns null when the current auth state has no redditClient, because of the safe calls, so
     * callers must handle null before paging.
     */
    fun createSubredditsSearchFetcher(
        query: String,
        sorting: SubredditSearchSorting = SubredditsSearchFetcher.DEFAULT_SORTING,
        timePeriod: TimePeriod = SubredditsSearchFetcher.DEFAULT_TIMEPERIOD,
        limit: Long = 25L
    ) = authHelperWrapper.current()
        .redditClient
        ?.searchClient
        ?.createSubredditsSearchFetcher(query, sorting, timePeriod, limit)

    suspend fun fetchNext(fetcher: SubredditsSearchFetcher)
        : Flow<Result<List<SubredditData>>> =
        flow {
            // This is read before fetching, so a fetcher that has not loaded anything yet counts
            // as a refresh. It decides which error type each later branch emits.
            val isRefresh = !fetcher.hasStarted()
            if (!isRefresh && !fetcher.hasNext()) {
                emit(Result.Error(NoMoreDataException()))
                return@flow
            }

            val newData = fetcher.fetchNext()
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
                // An empty first page means the query matched nothing, while an empty later page
                // only marks the end of the results.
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
                // isRefresh is not in scope inside catch, so hasStarted is read again to choose
                // between the first-page error and the later-page error.
                if (!fetcher.hasStarted()) {
                    emit(Result.Error(LoadFailedException()))
                }else {
                    emit(Result.Error(LoadMoreFailedException()))
                }
            }
            .flowOn(Dispatchers.IO)
}
