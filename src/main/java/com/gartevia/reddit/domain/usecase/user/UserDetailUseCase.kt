/*
 * Looks up one redditor by name through the current client and emits a single Result on the IO
 * dispatcher.
 */
package com.gartevia.reddit.domain.usecase.user

import com.zalveno.araw.models.base.RedditorData
import com.gartevia.reddit.data.extra.AuthHelperWrapper
import com.gartevia.reddit.domain.common.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class UserDetailUseCase(
    private val authHelperWrapper: AuthHelperWrapper
) {

    suspend fun getUserDetail(
        userName: String
    ): Flow<Result<RedditorData?>> {
        val result = flow<Result<RedditorData?>> {
            val result = authHelperWrapper.current().redditClient
                ?.redditorsClient
                ?.redditor(userName)
            // Success can carry null when no client is available, so callers must handle a null
            // payload as well as Error.
            emit(Result.Success(result))
        }.catch {
            emit(Result.Error(it))
        }

        return result.flowOn(Dispatchers.IO)
    }

}
