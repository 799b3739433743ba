/*
 * Wraps the Reddit client's account calls in cold flows that each emit one Result. Every method
 * fetches the client through authHelperWrapper.current() only when the flow is collected, so it
 * uses whichever session is current at that moment. Any exception thrown inside the builder, or by
 * a failed emit, is turned into Result.Error by catch. flowOn(Dispatchers.IO) moves the network
 * work off the collector's thread.
 */
package com.gartevia.reddit.domain.usecase.account

import com.google.gson.Gson

import com.gartevia.reddit.core.log.AppLog

import com.zalveno.araw.models.BlockedUser
import com.zalveno.araw.models.Me
import com.zalveno.araw.models.Prefs
import com.gartevia.reddit.data.exception.EmptyResultException
import com.gartevia.reddit.data.exception.LoadFailedException
import com.gartevia.reddit.data.exception.RedditException
import com.gartevia.reddit.data.extra.AuthHelperWrapper
import com.gartevia.reddit.domain.common.Result

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import okhttp3.ResponseBody

class AccountUseCase(
    private val authHelperWrapper: AuthHelperWrapper
) {
    suspend fun blockUser(username: String): Flow<Result<Any?>> {
        return flow<Result<Any?>> {

            val response = authHelperWrapper
                .current().redditClient
                ?.accountsClient
                ?.blockUser(username)

            // If there is no client, or the call returns null, the result is an
            // EmptyResultException error. Any response that is not a ResponseBody counts as
            // success.
            response?.apply {
                // an error body holds the Reddit error as JSON
                if (this is ResponseBody) {
                    // OkHttp's string() reads and closes the body, so it can be read only once.
                    // The same text is then used for both parsing and logging.
                    val json = string()
                    // If the JSON is malformed, Gson throws. The catch below then emits that parse
                    // exception instead of a RedditException.
                    val exception = Gson().fromJson(
                        json,
                        RedditException::class.java
                    )

                    AppLog.log(json)

                    emit(Result.Error(exception))
                } else {
                    emit(Result.Success(this))
                }
            } ?: emit(Result.Error(EmptyResultException()))

        }.catch { t ->
            emit(Result.Error(t))
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getCurrentUser(): Flow<Result<Me?>> {
        return flow<Result<Me?>> {

            // A missing client or accountsClient is not treated as an error here. It arrives as
            // Result.Success(null), so collectors must handle a null Me.
            val response = authHelperWrapper
                .current()
                .redditClient
                ?.accountsClient
                ?.currentUser

            emit(Result.Success(response))

        }.catch { t ->
            emit(Result.Error(t))
        }.flowOn(Dispatchers.IO)
    }

    suspend fun myBlocked(): Flow<Result<List<BlockedUser>>> {
        return flow<Result<List<BlockedUser>>> {

            val response =  authHelperWrapper
                 .current()
                 .redditClient
                 ?.accountsClient
                 ?.myBlocked()

            // Failures are kept apart: a null response gives LoadFailedException, while an empty
            // list gives EmptyResultException. Only a non-empty list is a Success.
            response?.apply {
                if (isNotEmpty()) {
                    emit(Result.Success(this))
                } else {
                    emit(Result.Error(EmptyResultException()))
                }

            } ?: emit(Result.Error(LoadFailedException()))

        }.catch { t ->
            emit(Result.Error(t))
        }.flowOn(Dispatchers.IO)
    }

    suspend fun myPref(): Flow<Result<Prefs?>> {
        return flow<Result<Prefs?>> {

            // As with the current user, a null client yields Success(null) rather than an error.
            val response =
                authHelperWrapper
                    .current()
                    .redditClient
                    ?.accountsClient
                    ?.myPrefs()

            emit(Result.Success(response))

        }.catch { t ->
            emit(Result.Error(t))
        }.flowOn(Dispatchers.IO)
    }

    suspend fun unblockUser(accountId: String, username: String): Flow<Result<Any?>> {
        return flow<Result<Any?>> {

            // Both accountId and username are passed to the client unchanged. Whatever the call
            // returns, including null, is wrapped as Success.
            val response =
                authHelperWrapper
                    .current()
                    .redditClient
                    ?.accountsClient
                    ?.unblockUser(accountId, username)

            emit(Result.Success(response))

        }.catch { t ->
            emit(Result.Error(t))
        }.flowOn(Dispatchers.IO)
    }

    suspend fun updateMyPref(over18: Boolean): Flow<Result<Any?>> {
        return flow<Result<Any?>> {

            // Only the over18 flag is sent. No other preferences are changed by this call.
            val response =
                authHelperWrapper
                    .current()
                    .redditClient
                    ?.accountsClient
                    ?.updateMyPrefs(over18)

            emit(Result.Success(response))

        }.catch { t ->
            emit(Result.Error(t))
        }.flowOn(Dispatchers.IO)
    }
}
