/*
 * Wraps subreddit loading in cold flows that emit either Result.Success with a non-empty list or
 * Result.Error, whose exception type separates a failed first load, a failed later page and
 * exhausted data. fetchNext pages through a SubredditsFetcher, such as one from
 * createSubscribedSubredditsFetcher for the current account. fetchPopular loads the popular list
 * once through the userless client. Both run on Dispatchers.IO and turn thrown errors into
 * Result.Error.
 */
package com.gartevia.reddit.domain.usecase.subreddit

import com.zalveno.araw.fetcher.SubredditsFetcher
import com.zalveno.araw.models.base.SubredditData
import com.gartevia.reddit.data.exception.EmptyResultException
import com.gartevia.reddit.data.exception.LoadFailedException
import com.gartevia.reddit.data.exception.LoadMoreFailedException
import com.gartevia.reddit.data.exception.NoMoreDataException
import com.gartevia.reddit.data.extra.AuthHelperWrapper
import com.gartevia.reddit.domain.common.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class CommunityUseCase(
    private val authHelperWrapper: AuthHelperWrapper,
) {

    suspend fun fetchNext(fetcher: SubredditsFetcher) = flow {
        // Read before fetchNext, so the branches below judge this call by whether earlier pages
        // had already been requested.
        val hasStartedFetching = fetcher.hasStarted()

        if (hasStartedFetching && !fetcher.hasNext()) {
            emit(Result.Error(NoMoreDataException()))
            return@flow
        }

        val result = fetcher.fetchNext()
        if (result == null) {
            if (hasStartedFetching) emit(Result.Error(LoadMoreFailedException()))
            else emit(Result.Error(LoadFailedException()))
            return@flow
        }

        // An empty first page means there are no results at all. An empty later page means the
        // list has ended.
        if (result.isEmpty()) {
            if (!hasStartedFetching) emit(Result.Error(EmptyResultException()))
            else emit(Result.Error(NoMoreDataException()))
            return@flow
        }
        emit(Result.Success(result))
    }.catch { throwable ->
        throwable.printStackTrace()

        // hasStartedFetching is out of scope in catch, so the fetcher state is read again here.
        if (!fetcher.hasStarted()) {
            emit(Result.Error(LoadFailedException()))
        } else {
            emit(Result.Error(LoadMoreFailedException()))
        }
    }.flowOn(Dispatchers.IO)

    suspend fun fetchPopular(firstFetch: Boolean = true) = flow {

        //Stop fetching after loading once
        if(!firstFetch) {
            emit(Result.Error(NoMoreDataException()))
            return@flow
        }

        // The safe calls yield null when either client is missing, and that null is reported as
        // LoadFailedException.
        val reddit =
            authHelperWrapper.authUserlessHelper.redditClient?.subredditsClient?.popularSubreddits()
        if (reddit != null) {
            if (reddit.isEmpty()) emit(Result.Error(EmptyResultException()))
            else emit(Result.Success(reddit))
        } else {
            //Result failed
            emit(Result.Error(LoadFailedException()))
        }
    }.catch {
        // Any thrown error maps to LoadFailedException, because this flow only ever makes one
        // load.
        emit(Result.Error(LoadFailedException()))
    }.flowOn(Dispatchers.IO)

    fun createSubscribedSubredditsFetcher(): SubredditsFetcher? {
        // Returns null when the current account has no redditClient or accountsClient.
        val data =
            authHelperWrapper.current().redditClient?.accountsClient?.createSubscribedSubredditsFetcher(
                100
            )
        return data
    }
}
