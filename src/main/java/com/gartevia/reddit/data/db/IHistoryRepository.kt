/*
 * Defines suspending operations to add, change, remove and read HistorySubmission records; getAll
 * and loadHistoryById have nullable results.
 */
package com.gartevia.reddit.data.db

import com.gartevia.reddit.data.vo.wrap.HistorySubmission

interface IHistoryRepository {
    suspend fun insert(historyList: List<HistorySubmission>)

    suspend fun update(historyList: List<HistorySubmission>)

    suspend fun delete(id: String)

    /**
     * Removes every record, unlike delete, which removes one by id.
     */
    suspend fun clear()

    suspend fun getAll():List<HistorySubmission>?

    suspend fun loadHistoryById(id: String):HistorySubmission?
}
