/*
 * Implements IHistoryRepository by forwarding each call to the HistoryDao of the shared
 * RedditDatabase. The database is looked up on every access, so the first call builds it and later
 * calls reuse that instance. Results, including null, go back to the caller unchanged.
 */
package com.gartevia.reddit.data.db

import android.content.Context
import com.gartevia.reddit.data.vo.wrap.HistorySubmission

class HistoryRepository(val context: Context) : IHistoryRepository {

    /**
     * This is a getter rather than a stored field, so each use calls getInstance.
     */
    private val redditDataBase get() = RedditDatabase.getInstance(context)

    /**
     * The DAO calls are plain functions, and no dispatcher switch happens here, so they run on the
     * caller's coroutine context.
     */
    override suspend fun insert(historyList: List<HistorySubmission>) {
        redditDataBase.historyDao().insert(historyList)
    }

    override suspend fun update(historyList: List<HistorySubmission>) {
        redditDataBase.historyDao().update(historyList)
    }

    override suspend fun delete(id: String) {
        redditDataBase.historyDao().delete(id)
    }

    override suspend fun clear() {
        redditDataBase.historyDao().deleteAll()
    }

    override suspend fun getAll(): List<HistorySubmission>? {
        return redditDataBase.historyDao().getAll()
    }

    override suspend fun loadHistoryById(id: String): HistorySubmission? {
        return redditDataBase.historyDao().loadHistoryById(id)
    }
}
