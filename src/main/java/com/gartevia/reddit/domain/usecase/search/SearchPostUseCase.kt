/*
 * Turns one page request on a search fetcher into a single Result, emitted on the IO dispatcher,
 * and builds such fetchers from the current client. Callers create a fetcher once, then call
 * fetchNext again and again with that same fetcher. Whether the fetcher has started decides if a
 * failure or an empty page is reported as a first-load or a load-more error.
 */
package com.gartevia.reddit.domain.usecase.search

import com.zalveno.araw.fetcher.SubmissionsSearchFetcher
import com.zalveno.araw.models.Submission
import com.zalveno.araw.models.enums.SearchSorting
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

class SearchPostUseCase(private val authHelperWrapper: AuthHelperWrapper) {

    /**
     * The flow is cold: nothing is fetched until it is collected, and each collection advances the
     * fetcher by at most one page.
     */
    suspend fun fetchNext(fetcher: SubmissionsSearchFetcher): Flow<Result<List<Submission>>> {
        return flow<Result<List<Submission>>> {
            // Read before fetchNext runs, because that call may change it; this captured value
            // picks the exception type below.
            val hasStarted = fetcher.hasStarted()
            // A fresh fetcher always makes a request; a started one makes one only while hasNext
            // is true.
            if (!hasStarted || fetcher.hasNext()) {
                val data = fetcher.fetchNext()
                if (data == null) {
                    if (hasStarted) {
                        emit(Result.Error(LoadMoreFailedException()))
                    } else {
                        emit(Result.Error(LoadFailedException()))
                    }
                } else {
                    // An empty first page means the query matched nothing, while an empty later
                    // page means the results ran out.
                    if (data.isEmpty()) {
                        if (hasStarted) {
                            emit(Result.Error(NoMoreDataException()))
                        } else {
                            emit(Result.Error(EmptyResultException()))
                        }
                    } else {
                        emit(Result.Success(data))
                    }
                }
            } else {
                // Started with no next page: no request is made.
                emit(Result.Error(NoMoreDataException()))
            }
        }.catch {
            it.printStackTrace()
            // Re-reads the started state instead of using the captured value, so a thrown error is
            // mapped by the fetcher's state after the failure.
            if (!fetcher.hasStarted()) {
                emit(Result.Error(LoadFailedException()))
            } else {
                emit(Result.Error(LoadMoreFailedException()))
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Returns null when the current auth state has no client or search client; the sixth argument
     * is always false, whatever the caller passes.
     */
    fun createSubmissionsSearchFetcher(
        subreddit: String? = null,
        query: String,
        sorting: SearchSorting = SubmissionsSearchFetcher.DEFAULT_SORTING,
        timePeriod: TimePeriod = SubmissionsSearchFetcher.DEFAULT_TIMEPERIOD,
        limit: Long = 25,
        restrictToSubreddit: Boolean = false
    ): SubmissionsSearchFetcher? {
        return authHelperWrapper.current().redditClient?.searchClient?.createSubmissionsSearchFetcher(
            subreddit, query, sorting, timePeriod, limit, false, restrictToSubreddit
        )
    }

}
