/*
 * Looks up a default multi, whose owner and name come from freshly fetched remote config, through
 * the current client, then loads full subreddit data for the communities it contains. The flow
 * emits one Result: Error(LoadFailedException) when the multi can't be resolved,
 * Error(EmptyResultException) when no subreddit data comes back, and Success otherwise. Any
 * exception thrown upstream becomes LoadFailedException, and all the work runs on Dispatchers.IO.
 */
package com.gartevia.reddit.domain.usecase.multi

import com.zalveno.araw.models.base.SubredditData
import com.gartevia.reddit.core.config.RemoteConfig
import com.gartevia.reddit.data.exception.EmptyResultException
import com.gartevia.reddit.data.exception.LoadFailedException
import com.gartevia.reddit.data.extra.AuthHelperWrapper
import com.gartevia.reddit.domain.common.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class MultiCommunityListUseCase (
    private val remoteConfig: RemoteConfig,
    private val authHelperWrapper: AuthHelperWrapper
){
    suspend fun communityList(): Flow<Result<List<SubredditData>>> {
        return flow<Result<List<SubredditData>>> {
            this.apply {
                // Config is fetched before multiDefault() is read, so the username and multiname
                // come from this fetch.
                remoteConfig.fetchAndActiveSync()

                val multiDefault = remoteConfig.multiDefault()

                // A missing client, a missing multisClient or a null multi all give null here.
                val multi = authHelperWrapper.current().redditClient?.multisClient?.multi(
                    multiDefault.username,
                    multiDefault.multiname
                )

                if (multi == null) {
                    emit(Result.Error(LoadFailedException()))
                    return@flow
                }

                // Only the member names go to the second request.
                val list = multi.subreddits.map { it.name }

                // A null client at this point yields EmptyResultException, not
                // LoadFailedException.
                val communityList = authHelperWrapper.current().redditClient?.subredditsClient?.subreddits(list)

                if (communityList.isNullOrEmpty()) {
                    emit(Result.Error(EmptyResultException()))
                } else {
                    emit(Result.Success(communityList))
                }
            }
        }.catch {
            it.printStackTrace()
            emit(Result.Error(LoadFailedException()))
        }.flowOn(Dispatchers.IO)
    }
}
