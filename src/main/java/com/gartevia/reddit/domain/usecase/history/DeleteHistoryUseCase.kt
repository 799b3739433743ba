/*
 * Removes one history entry, identified by its string id, through the repository.
 */
package com.gartevia.reddit.domain.usecase.history

import com.gartevia.reddit.data.db.HistoryRepository

class DeleteHistoryUseCase(private val historyRepository: HistoryRepository) {

    suspend fun delete(id: String) {
        historyRepository.delete(id)
    }
}
