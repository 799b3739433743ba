/*
 * Looks up one local preview by id and delivers it as a single Result from a cold flow run on the
 * IO dispatcher.
 */
package com.gartevia.reddit.domain.usecase.localpreview

import com.gartevia.reddit.data.exception.EmptyResultException
import com.gartevia.reddit.data.repository.LocalPreviewRepository
import com.gartevia.reddit.data.vo.local.LocalPreviewData
import com.gartevia.reddit.domain.common.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetPreviewDataUseCase(private val repository: LocalPreviewRepository) {

    suspend fun get(id: String): Flow<Result<LocalPreviewData>> {
        // Repository failures are caught below and emitted as Result.Error, so they do not
        // propagate to the collector.
        return flow {
            val preview = repository.getPreview(id)
            // A found preview becomes Success; a null lookup becomes an error carrying
            // EmptyResultException.
            preview?.let {
                emit(Result.Success(preview))
            } ?: kotlin.run {
                emit(Result.Error(EmptyResultException()))
            }
        }.catch { exception ->
            emit(Result.Error(exception))
        }.flowOn(Dispatchers.IO)
    }
}
