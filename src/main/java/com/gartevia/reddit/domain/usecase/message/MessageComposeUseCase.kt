/*
 * Sends a private message through the signed-in Reddit client on the IO dispatcher. It emits
 * Success(true) once Reddit accepts it and Result.Error for a missing session, a thrown exception
 * or an error Reddit returns in its reply.
 */
package com.gartevia.reddit.domain.usecase.message

import com.gartevia.reddit.data.extra.AuthHelperWrapper
import com.gartevia.reddit.domain.common.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class MessageComposeUseCase(
    private val authHelperWrapper: AuthHelperWrapper
) {

    /**
     * Sends a private message; to is a user name, or "/r/name" for a community's moderators.
     * An error when Reddit refuses it.
     */
    fun compose(to: String, subject: String, text: String): Flow<Result<Boolean>> =
        flow<Result<Boolean>> {
            // When no client is signed in, the chain yields null and the elvis throws, which
            // becomes Result.Error.
            val response = authHelperWrapper.current().redditClient
                ?.messagesClient
                ?.compose(to, subject, text)
                ?: throw IllegalStateException("Not logged in")
            // A reply can come back normally but carry errors. Only the first error's parts are
            // joined into the message, and Success is then never emitted.
            response.json.errors?.firstOrNull()?.let { throw IllegalStateException(it.joinToString()) }
            emit(Result.Success(true))
        }.catch { t ->
            emit(Result.Error(t))
        }.flowOn(Dispatchers.IO)
}
