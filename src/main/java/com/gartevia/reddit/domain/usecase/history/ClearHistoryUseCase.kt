/*
 * Removes all stored history by delegating to the repository's suspending clear call.
 */
package com.gartevia.reddit.domain.usecase.history

import com.gartevia.reddit.data.db.HistoryRepository

class ClearHistoryUseCase(private val historyRepository: HistoryRepository) {

    suspend fun clear() {
        historyRepository.clear()
    }
}
