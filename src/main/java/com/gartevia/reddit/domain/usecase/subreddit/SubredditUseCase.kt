/*
 * Wraps subreddit operations on the signed-in Reddit client as cold flows: subscribing, reading
 * wiki pages, listing moderators and fetching rules. Each method builds a flow that walks the
 * wrapper's nullable client chain. It emits one Success when a value comes back, or an Error
 * holding EmptyResultException when the chain yields null. Any thrown exception becomes an Error,
 * and each flow body runs on the IO dispatcher.
 */
package com.gartevia.reddit.domain.usecase.subreddit

import com.zalveno.araw.models.SubredditRules
import com.zalveno.araw.models.User
import com.zalveno.araw.models.WikiPage
import com.gartevia.reddit.data.exception.EmptyResultException
import com.gartevia.reddit.data.extra.AuthHelperWrapper
import com.gartevia.reddit.domain.common.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import com.gartevia.reddit.core.log.AppLog

class SubredditUseCase(private val authHelperWrapper: AuthHelperWrapper) {

    /**
     * The action flag is passed straight to the client's subscribe call. A null client or null
     * response yields EmptyResultException rather than a thrown error.
     */
    fun subscribe(subreddit: String, action: Boolean): Flow<Result<Any>> {
        return flow {
            val response = authHelperWrapper
                .authAppHelper
                .redditClient
                ?.subredditsClient
                ?.subscribe(subreddits = listOf(subreddit), action = action)
            response?.let { emit(Result.Success(it)) } ?: emit(Result.Error(EmptyResultException()))
        }.catch { e ->
            emit(Result.Error(e))
        }.flowOn(Dispatchers.IO)
    }

    fun wiki(subreddit: String, page: String?): Flow<Result<WikiPage>> {
        return flow {
            AppLog.log("page = $page")
            val response = authHelperWrapper.authAppHelper.redditClient.run {
                when {
                    // A non-empty page name fetches that page, while null or an empty string falls
                    // back to the subreddit's main wiki, so a blank name is never sent as a page.
                    !page.isNullOrEmpty() -> this?.wikisClient?.wikiPage(subreddit, page)
                    else -> this?.wikisClient?.wiki(subreddit)
                }
            }
            response?.let { emit(Result.Success(it)) } ?: emit(Result.Error(EmptyResultException()))
        }.catch { e ->
            emit(Result.Error(e))
        }.flowOn(Dispatchers.IO)
    }

    fun moderators(subreddit: String): Flow<Result<List<User>>> {
        return flow {
            val response = authHelperWrapper
                .authAppHelper
                .redditClient
                ?.subredditsClient
                ?.subredditModerators(subreddit)
            response?.let { emit(Result.Success(it)) } ?: emit(Result.Error(EmptyResultException()))
        }.catch { e ->
            emit(Result.Error(e))
        }.flowOn(Dispatchers.IO)
    }

    fun rules(subreddit: String): Flow<Result<SubredditRules>> {
        return flow {
            val response = authHelperWrapper
                .authAppHelper
                .redditClient
                ?.subredditsClient
                ?.rules(subreddit)
            // The fetched rules are wrapped together with an empty array as the second constructor
            // argument, so that part of the result is always empty here.
            response?.let { emit(Result.Success(SubredditRules(it, emptyArray()))) }
                ?: emit(Result.Error(EmptyResultException()))
        }.catch { e ->
            emit(Result.Error(e))
        }.flowOn(Dispatchers.IO)
    }
}
