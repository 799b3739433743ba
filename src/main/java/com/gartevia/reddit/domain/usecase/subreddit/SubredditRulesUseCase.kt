/*
 * Fetches a subreddit's rules as a cold flow on the IO dispatcher, mapping a result to Success,
 * null to EmptyResultException and thrown exceptions to Error.
 */
package com.gartevia.reddit.domain.usecase.subreddit

import com.zalveno.araw.models.SubredditRules
import com.gartevia.reddit.data.exception.EmptyResultException
import com.gartevia.reddit.data.extra.AuthHelperWrapper
import com.gartevia.reddit.domain.common.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SubredditRulesUseCase(private val authHelperWrapper: AuthHelperWrapper) {

    fun rules(subreddit: String): Flow<Result<SubredditRules>> =
        flow {
            // Unlike the community lookups, this takes the client from authAppHelper rather than
            // current().
            val result = authHelperWrapper
                    .authAppHelper
                    .redditClient
                    ?.subredditsClient
                    ?.rules(subreddit)

            if (result != null) {
                // The fetched rules are paired with an empty array to build SubredditRules.
                emit(Result.Success(SubredditRules(result, arrayOf())))
            } else {
                emit(Result.Error(EmptyResultException()))
            }
        }.catch { emit(Result.Error(it)) }.flowOn(Dispatchers.IO)
}
