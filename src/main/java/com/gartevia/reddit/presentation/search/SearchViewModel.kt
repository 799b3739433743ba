/*
 * Holds the search screen's state as Compose observable values and keeps a most-recent-first
 * keyword history that is persisted through LocalConfig. init loads the saved history, search
 * reorders, caps and saves it before showing results, and updateKeyword hides results while the
 * user edits.
 */
package com.gartevia.reddit.presentation.search

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.zalveno.araw.fetcher.SubmissionsSearchFetcher
import com.zalveno.araw.models.enums.SearchSorting
import com.zalveno.araw.models.enums.TimePeriod
import com.gartevia.reddit.core.config.LocalConfig

class SearchViewModel(
    private val localConfig: LocalConfig
): ViewModel() {

    /**
     * A plain field, not Compose state, so setting it does not cause recomposition.
     */
    var initFinished: Boolean = false
    var showResult by mutableStateOf(false)
    var keyword: String by mutableStateOf("")
    var historyList: List<String> by mutableStateOf(emptyList())
    var searchSorting: SearchSorting by mutableStateOf(SubmissionsSearchFetcher.DEFAULT_SORTING)
    var timePeriod: TimePeriod by mutableStateOf(SubmissionsSearchFetcher.DEFAULT_TIMEPERIOD)

    fun clearHistory() {
        val listCopy = emptyList<String>()
        this.historyList = listCopy
        this.localConfig.saveSearchHistory(listCopy)
    }

    fun init() {
        this.initFinished = true
        this.historyList = this.localConfig.getSearchHistory()
    }

    fun search(keyword: String) {
        // Edits a copy and assigns a new list so observers of historyList see the change.
        val listCopy = this.historyList.toMutableList()
        if (listCopy.contains(keyword)) listCopy.remove(keyword)
        // Makes room for the new entry: with 20 distinct entries, the oldest (last) is dropped and
        // the insert brings the count back to 20. A repeated keyword was already removed above, so
        // nothing is dropped.
        if (listCopy.size > HISTORY_MAX_COUNT - 1) listCopy.removeAt(listCopy.size - 1)
        listCopy.add(0, keyword)
        this.historyList = listCopy
        localConfig.saveSearchHistory(this.historyList)
        showResult = true
    }

    fun updateKeyword(keyword: String) {
        this.keyword = keyword
        showResult = false
    }

    companion object {
        const val HISTORY_MAX_COUNT = 20
    }
}
