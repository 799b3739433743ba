/*
 * Declares the storage operations for HistorySubmission records: batch insert and update, removal
 * by id or of everything, and lookups.
 */
package com.gartevia.reddit.data.db

import com.gartevia.reddit.data.vo.wrap.HistorySubmission

interface HistoryDao {

    fun insert(data: List<HistorySubmission>)

    fun update(data: List<HistorySubmission>)

    /**
     * 通过Id删除本地数据
     */
    fun delete(id: String)

    fun deleteAll()

    /**
     * The nullable result is passed unchanged to callers through HistoryRepository.
     */
    fun getAll(): List<HistorySubmission>?

    fun loadHistoryById(id: String): HistorySubmission?
}
