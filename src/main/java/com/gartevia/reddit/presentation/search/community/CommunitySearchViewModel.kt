/*
 * Searches communities for a keyword one page at a time and holds the results in a Compose
 * snapshot list for the UI. init stores the keyword and calls refresh, which resets the flags,
 * cancels any running fetch and starts a fetch that replaces the list. loadMore starts further
 * fetches until noMoreData is set. fetchSubreddits creates the search fetcher on first use,
 * collects each page from the use case on the IO dispatcher and keeps only Subreddit items. All
 * list changes go through updateList, which applies them one at a time under a mutex.
 */
package com.gartevia.reddit.presentation.search.community

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.viewModelScope
import com.gartevia.reddit.core.log.AppLog
import com.zalveno.araw.fetcher.SubredditsSearchFetcher
import com.zalveno.araw.models.Subreddit
import com.zalveno.araw.models.base.SubredditData
import com.gartevia.reddit.data.exception.EmptyResultException
import com.gartevia.reddit.data.exception.LoadFailedException
import com.gartevia.reddit.data.exception.NoMoreDataException
import com.gartevia.reddit.domain.common.data
import com.gartevia.reddit.domain.common.error
import com.gartevia.reddit.domain.common.succeeded
import com.gartevia.reddit.domain.usecase.search.SearchCommunityUseCase
import com.gartevia.reddit.presentation.BaseListViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class CommunitySearchViewModel(
    private val searchCommunityUseCase: SearchCommunityUseCase
) : BaseListViewModel() {

    /**
     * Reused across fetchNext calls so that each call continues the same search; refresh sets it
     * to null so the next fetch starts a new one.
     */
    private var fetcher: SubredditsSearchFetcher? = null
    /**
     * Set only by init, so init must run before any fetch or reading it throws.
     */
    private lateinit var keyword: String
    /**
     * The latest fetch coroutine, kept so refresh can cancel it and wait for it to end.
     */
    private var job: Job? = null
    /**
     * Ensures that list changes queued by updateList never run at the same time.
     */
    private val mutex = Mutex()

    var subredditList: SnapshotStateList<SubredditData> = mutableStateListOf()

    var showEmpty by mutableStateOf(false)
    var showError by mutableStateOf(false)

    companion object {
        // A page smaller than this ends paging: a page of 18 items sets noMoreData, while a page
        // of 25 does not.
        const val LIMIT = 25L
    }

    private fun fetchSubreddits(refresh: Boolean = false) {
        // Only one fetch runs at a time: this flag is set before launching and cleared when a
        // result arrives, so repeated loadMore calls return here.
        if (loadingMore) {
            AppLog.log("loading more, return")
            return
        }
        loadingMore = true
        job = viewModelScope.launch(Dispatchers.IO) {
            if (fetcher == null) {
                fetcher = searchCommunityUseCase.createSubredditsSearchFetcher(keyword)
            }

            // A local copy keeps a non-null fetcher for this fetch even if refresh clears the
            // field while it runs.
            val currentFetcher = fetcher ?: return@launch

            searchCommunityUseCase.fetchNext(currentFetcher)
                .onStart {
                    loadingMore = true
                    AppLog.log("loading more start")
                }
                .collectLatest {
                    // ignore results once this fetch has been cancelled
                    if (!isActive) return@collectLatest
                    AppLog.log("loading more finished")
                    loadingMore = false
                    if (refresh) {
                        refreshing = false
                    }
                    if (it.succeeded) {
                        it.data?.let { data ->
                            val resultList = data.mapNotNull { it as? Subreddit }.toMutableStateList()
                            if (refresh) {
                                // The clear is queued before the add below, so a refresh replaces
                                // the list instead of appending to it.
                                updateList { list -> list.clear() }
                            }
                            // The size check counts all returned entries, including any dropped by
                            // the filter above.
                            if (data.size < LIMIT) {
                                noMoreData = true
                                AppLog.log("No more data.")
                            }
                            updateList { list -> list.addAll(resultList) }
                        }
                    } else {
                        // prevent from loading more
                        noMoreData = true
                        // Only these error types change what the UI shows; any other error just
                        // stops paging.
                        when (it.error) {
                            is LoadFailedException -> showError = true
                            is EmptyResultException -> showEmpty = true
                            is NoMoreDataException -> noMoreData = true
                        }
                        AppLog.log("loading failed, exception = ${it.error}")
                    }
                }
        }
    }

    private fun updateList(block: (MutableList<SubredditData>) -> Unit) {
        // Runs on viewModelScope's main dispatcher rather than on the IO coroutine that produced
        // the data.
        viewModelScope.launch {
            mutex.withLock {
                block(subredditList)
            }
        }
    }

    fun loadMore() {
        if (!noMoreData) {
            fetchSubreddits()
        }
    }

    fun refresh() {
        fetcher = null
        viewModelScope.launch {
            noMoreData = false
            showError = false
            showEmpty = false
            refreshing = true
            // Waiting for the old fetch to finish before clearing loadingMore stops its late
            // results from mixing with the new ones.
            job?.takeIf { it.isActive }?.cancelAndJoin()
            loadingMore = false
            fetchSubreddits(true)
        }
    }

    fun init(keyword: String) {
        // Marked before the first load starts, not when the load completes.
        initFinished = true
        this.keyword = keyword
        refresh()
    }
}
