/*
 * Uploads each local file through the logged-in client and emits one Result, on the IO dispatcher,
 * whose list matches the input paths in order. Without a login it emits an error, and any
 * exception from reading or uploading is emitted as an error too.
 */
package com.gartevia.reddit.domain.usecase.upload

import com.gartevia.reddit.data.exception.NoLoginException
import com.gartevia.reddit.data.extra.AuthHelperWrapper
import com.gartevia.reddit.domain.common.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.io.File

class UploadUseCase constructor(
    private val authHelperWrapper: AuthHelperWrapper
) {
    fun upload(filePaths: List<String>): Flow<Result<List<String>>> =
        flow<Result<List<String>>> {
            if (!authHelperWrapper.isLogin()) {
                emit(Result.Error(NoLoginException()))
            } else {
                val files = filePaths.map {
                    // A missing client or upload value gives an empty string, so the list still
                    // has one entry per path.
                    authHelperWrapper.authAppHelper.redditClient?.contributionsClient
                        ?.uploadMedia(it, bytes = File(it).readBytes()) ?: ""
                }
                emit(Result.Success(files))
            }
        }.catch {
            emit(Result.Error(it))
        }.flowOn(Dispatchers.IO)
}
