/*
 * Turns a paging submissions fetcher into a Flow that emits exactly one Result per call, running
 * the fetch on the IO dispatcher. createSubmissionsFetcher builds a fetcher from the current auth
 * state, and that same fetcher should be passed to each fetchNext call, since it holds the paging
 * position. Failures on the first page and on later pages become different error types.
 */
package com.gartevia.reddit.domain.usecase.submission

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

class SubmissionListUseCase(private val authHelperWrapper: AuthHelperWrapper) {

    suspend fun fetchNext(fetcher: SubmissionsFetcher): Flow<Result<List<Submission>>> {
        return flow<Result<List<Submission>>> {
            // Read before fetching, so the outcome is judged by whether this call loads the first
            // page or a later one.
            val fetchingMore = fetcher.hasStarted()
            if (fetchingMore && !fetcher.hasNext()) {
                emit(Result.Error(NoMoreDataException()))
                return@flow
            }

            // A null result is a failure, reported as LoadFailed on the first page and
            // LoadMoreFailed afterwards.
            val submissions = fetcher.fetchNext()
            if (submissions == null) {
                if (fetchingMore) {
                    emit(Result.Error(LoadMoreFailedException()))
                } else {
                    emit(Result.Error(LoadFailedException()))
                }
                return@flow
            }

            // An empty first page means nothing matched, while an empty later page means paging
            // has ended.
            if (submissions.isEmpty()) {
                if (!fetchingMore) {
                    emit(Result.Error(EmptyResultException()))
                } else {
                    emit(Result.Error(NoMoreDataException()))
                }
                return@flow
            }

            emit(Result.Success(submissions))
        }.catch {
            it.printStackTrace()
            // Here the fetcher's state is read at the time the exception reaches the catch, not
            // the earlier fetchingMore value.
            if (!fetcher.hasStarted()) {
                emit(Result.Error(LoadFailedException()))
            } else {
                emit(Result.Error(LoadMoreFailedException()))
            }
        }.flowOn(Dispatchers.IO)
    }

    fun createSubmissionsFetcher(
        subreddit: String,
        limit: Long = 25,
        sorting: SubmissionsSorting = SubmissionsFetcher.DEFAULT_SORTING,
        timePeriod: TimePeriod = SubmissionsFetcher.DEFAULT_TIMEPERIOD
    ): SubmissionsFetcher? {
        // Returns null when the current auth state has no redditClient or contributionsClient.
        return authHelperWrapper.current().redditClient?.contributionsClient?.createSubmissionsFetcher(
            subreddit, limit, sorting, timePeriod
        )
    }
}
