/*
 * Builds a one-shot account lookup that runs on the IO dispatcher and turns any failure into
 * Result.Error instead of letting it reach the collector.
 */
package com.gartevia.reddit.domain.usecase.account

import com.gartevia.reddit.data.extra.AuthHelperWrapper
import com.gartevia.reddit.data.vo.MyAccountInfo
import com.gartevia.reddit.domain.common.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetMyAccountUseCase(
    private val authHelperWrapper: AuthHelperWrapper
) {

    /**
     * The signed-in user's account; an error while nobody is signed in.
     */
    fun myInfo(): Flow<Result<MyAccountInfo>> = flow<Result<MyAccountInfo>> {
        // A null anywhere along this chain (no helper client, no accounts client or no current
        // user) throws, and the catch below emits that exception as Result.Error.
        val me = authHelperWrapper.authAppHelper.redditClient?.accountsClient?.currentUser
            ?: throw IllegalStateException("Not logged in")
        // The fetch time is recorded with the account, and a missing icon becomes an empty string.
        emit(Result.Success(MyAccountInfo(me.id, me.name, me.iconImg.orEmpty(), System.currentTimeMillis())))
    }.catch { t ->
        emit(Result.Error(t))
    }.flowOn(Dispatchers.IO)
}
