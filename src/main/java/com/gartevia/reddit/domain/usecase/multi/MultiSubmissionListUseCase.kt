/*
 * Pages through a multi's submissions. The caller builds a fetcher with createSubmissionsFetcher,
 * keeps it, and calls fetchNext once per page. Each call returns a flow that emits one Result for
 * that page. Whether the fetcher has started decides if a failure is reported as a first-load
 * error or a load-more error.
 */
package com.gartevia.reddit.domain.usecase.multi

import com.zalveno.araw.fetcher.MultiSubmissionsFetcher
import com.zalveno.araw.fetcher.SubmissionsFetcher
import com.zalveno.araw.models.Submission
import com.zalveno.araw.models.enums.SubmissionsSorting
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

class MultiSubmissionListUseCase (
    private val authHelperWrapper: AuthHelperWrapper
){

    suspend fun fetchNext(fetcher: MultiSubmissionsFetcher): Flow<Result<List<Submission>>> {
        return flow<Result<List<Submission>>> {
            this.apply {
                // This is read before fetching, so the checks below judge the page by the
                // fetcher's state before this request.
                val hasStarted = fetcher.hasStarted()

                // An exhausted fetcher reports NoMoreDataException without making a request.
                // hasNext() is consulted only once paging has started.
                if (hasStarted && !fetcher.hasNext()) {
                    emit(Result.Error(NoMoreDataException()))
                    return@flow
                }

                val list = fetcher.fetchNext()

                if (list == null) {
                    if (hasStarted) {
                        emit(Result.Error(LoadMoreFailedException()))
                    } else {
                        emit(Result.Error(LoadFailedException()))
                    }
                    return@flow
                }

                // An empty first page means the multi has no results. An empty later page means
                // paging is finished.
                if (list.isEmpty()) {
                    if (!hasStarted) {
                        emit(Result.Error(EmptyResultException()))
                    } else {
                        emit(Result.Error(NoMoreDataException()))
                    }
                    return@flow
                }

                emit(Result.Success(list))
            }
        }.catch {
            it.printStackTrace()

            // This calls hasStarted() again at catch time instead of using the value captured
            // earlier.
            if (!fetcher.hasStarted()) {
                emit(Result.Error(LoadFailedException()))
            } else {
                emit(Result.Error(LoadMoreFailedException()))
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Returns null when there is no current redditClient or multisClient. limit sets the page
     * size, 25 by default, and is passed last to the library call.
     */
    fun createSubmissionsFetcher(
        username: String,
        multiname: String,
        limit: Long = 25,
        sorting: SubmissionsSorting = MultiSubmissionsFetcher.DEFAULT_SORTING,
        timePeriod: TimePeriod = SubmissionsFetcher.DEFAULT_TIMEPERIOD
    ): MultiSubmissionsFetcher? {
        return authHelperWrapper.current().redditClient?.multisClient?.createMultiSubmissionsFetcher(
            username,
            multiname,
            sorting,
            timePeriod,
            limit
        )
    }
}
