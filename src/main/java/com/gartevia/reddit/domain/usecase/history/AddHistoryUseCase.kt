/*
 * Records a single history submission by wrapping it in a one-element list for the repository's
 * list-based insert.
 */
package com.gartevia.reddit.domain.usecase.history

import com.gartevia.reddit.data.db.HistoryRepository
import com.gartevia.reddit.data.vo.wrap.HistorySubmission

class AddHistoryUseCase(private val historyRepository: HistoryRepository) {

    suspend fun save(history: HistorySubmission) {
        historyRepository.insert(listOf(history))
    }
}
