/*
 * Loads all saved history as a cold flow that emits one Result, with the repository read moved
 * onto the IO dispatcher by flowOn.
 */
package com.gartevia.reddit.domain.usecase.history

import com.gartevia.reddit.data.db.HistoryRepository
import com.gartevia.reddit.data.exception.EmptyResultException
import com.gartevia.reddit.data.vo.wrap.HistorySubmission
import com.gartevia.reddit.domain.common.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetAllHistoryUseCase(private val historyRepository: HistoryRepository) {

    suspend operator fun invoke(): Flow<Result<List<HistorySubmission>>> {
        // Nothing runs until collected; exceptions thrown by getAll are turned into Result.Error
        // by the catch below instead of reaching the collector.
        return flow {
            val allHistory = historyRepository.getAll()
            // A null or empty list is reported as an error with EmptyResultException, so callers
            // never receive a Success with no items.
            if (allHistory.isNullOrEmpty()) {
                emit(Result.Error(EmptyResultException()))
            } else {
                emit(Result.Success(allHistory))
            }
        }.catch { exception ->
            emit(Result.Error(exception))
        }.flowOn(Dispatchers.IO)
    }
}
