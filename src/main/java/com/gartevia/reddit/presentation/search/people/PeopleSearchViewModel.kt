/*
 * Runs a paged people search for one keyword and a per-row subscribe toggle, and exposes the
 * results and the error and empty flags as Compose state. init stores the keyword and calls
 * refresh. refresh resets the flags, cancels and waits for any running fetch, then loads the first
 * page with a new fetcher; loadMore gets the following pages from that same fetcher. Each page is
 * wrapped as RedditorWrap rows and applied to redditorList through updateList, which makes list
 * edits take turns on a mutex. Because keyword is lateinit, init must run before refresh or
 * loadMore.
 */
package com.gartevia.reddit.presentation.search.people

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.viewModelScope

import com.gartevia.reddit.core.log.AppLog

import com.zalveno.araw.fetcher.RedditorsSearchFetcher
import com.zalveno.araw.models.Redditor
import com.gartevia.reddit.data.exception.EmptyResultException
import com.gartevia.reddit.data.exception.LoadFailedException
import com.gartevia.reddit.data.exception.NoMoreDataException
import com.gartevia.reddit.data.vo.wrap.RedditorWrap
import com.gartevia.reddit.domain.common.data
import com.gartevia.reddit.domain.common.error
import com.gartevia.reddit.domain.common.succeeded
import com.gartevia.reddit.domain.usecase.search.SearchPeopleUseCase
import com.gartevia.reddit.domain.usecase.subreddit.SubredditUseCase
import com.gartevia.reddit.presentation.BaseListViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

class PeopleSearchViewModel(
    private val searchPeopleUseCase: SearchPeopleUseCase,
    private val subredditUseCase: SubredditUseCase
) : BaseListViewModel() {

    /**
     * Set to null by refresh and created inside the next fetch, then reused by loadMore calls
     * until the next refresh.
     */
    private var fetcher: RedditorsSearchFetcher? = null

    companion object {
        /**
         * Page-size threshold: a successful page with fewer items than this marks the end of the
         * results.
         */
        const val LIMIT = 25L
    }

    /**
     * The most recently launched fetch, kept so refresh can cancel it and wait for it to finish.
     */
    private var job: Job? = null

    private lateinit var keyword: String

    var redditorList = SnapshotStateList<RedditorWrap>()

    /**
     * Guards redditorList so only one updateList block changes it at a time.
     */
    private val mutex = Mutex()

    /**
     * Backed by Compose state so the screen recomposes when the flags change.
     */
    private val showErrorState = mutableStateOf(false)
    private val showEmptyState = mutableStateOf(false)
    var showError: Boolean
        get() = showErrorState.value
        set(value) {
            showErrorState.value = value
        }
    var showEmpty: Boolean
        get() = showEmptyState.value
        set(value) {
            showEmptyState.value = value
        }


    fun init(keyword: String) {
        initFinished = true
        this.keyword = keyword
        refresh()
    }

    fun refresh() {
        // Cleared before the coroutine starts so the next fetch builds a fresh fetcher for the
        // keyword.
        fetcher = null
        viewModelScope.launch {
            noMoreData = false
            showError = false
            showEmpty = false
            refreshing = true
            // Wait for a running fetch to stop before starting over
            if (job?.isActive == true) {
                job?.cancelAndJoin()
            }
            // A cancelled job can stop before its collect resets loadingMore, so the flag is
            // cleared here; otherwise the guard in fetchRedditor would return and the refresh
            // would load nothing.
            loadingMore = false
            fetchRedditor(true)
        }
    }


    fun loadMore() {
        if (noMoreData) return
        fetchRedditor()
    }

    private fun fetchRedditor(refresh: Boolean = false) {
        // A call made while a fetch is running is dropped, not queued.
        if (loadingMore) {
            AppLog.logger.log("loading more, return")
            return
        }
        loadingMore = true
        job = viewModelScope.launch(Dispatchers.IO) {

            if (fetcher == null) {
                fetcher = searchPeopleUseCase.createRedditorSearchFetcher(keyword)
            }

            // Copied into a local because the property can be set to null by a concurrent refresh.
            val fetcher = fetcher ?: return@launch

            searchPeopleUseCase.fetchNext(fetcher)
                .onStart {
                    loadingMore = true
                    AppLog.logger.log("loading more start")
                }
                .collect { result ->
                    // Results arriving after the job was cancelled are ignored
                    if (!isActive) return@collect
                    AppLog.logger.log("loading more finished")
                    loadingMore = false
                    if (refresh) {
                        refreshing = false
                    }
                    if (result.succeeded) {

                        // Items that are not Redditor are filtered out; when data is null, the
                        // list is left untouched, and this holds even on a refresh.
                        val data = result.data?.filterIsInstance<Redditor>()?.map {
                            RedditorWrap(
                                it
                            )
                        }?.toMutableStateList()

                        if (data != null) {
                            if (refresh) {
                                // The clear is queued before the addAll below, so on a refresh the
                                // new page replaces the old rows.
                                updateList { clear() }
                            }
                            // For example, a page of 10 rows sets noMoreData and later loadMore
                            // calls return at once, while a full page of 25 allows another fetch.
                            if (data.size < LIMIT) {
                                noMoreData = true
                                AppLog.logger.log("No more data.")
                            }
                            updateList {
                                addAll(data)
                            }
                        }

                    } else {
                        // Any failure stops paging until the next refresh resets the flag.
                        noMoreData = true
                        val ex = result.error
                        // Exception types not listed here are only logged.
                        when (ex) {
                            is EmptyResultException -> {
                                showEmpty = true
                            }
                            is LoadFailedException -> {
                                showError = true
                            }
                            is NoMoreDataException -> {
                                noMoreData = true
                            }
                        }
                        AppLog.logger.log("loading failed, exception = $ex")
                    }
                }
        }
    }

    fun subscribe(redditorWrap: RedditorWrap) {
        // Each replacement looks the row up by id under the lock, since a refresh may have moved
        // or dropped it meanwhile; a row no longer listed is left alone.
        fun replaceRow(new: RedditorWrap) = updateList {
            val index = indexOfFirst { it.redditor.id == redditorWrap.redditor.id }
            if (index != -1) set(index, new)
        }
        viewModelScope.launch {
            // A missing subreddit counts as not subscribed, so the request then subscribes.
            val isSubscriber = redditorWrap.redditor.subreddit?.isSubscriber == true
            // Falls back to a name built from the redditor's fullname when there is no subreddit.
            val displayNamePrefixed =
                redditorWrap.redditor.subreddit?.displayNamePrefixed
                    ?: "u_${redditorWrap.redditor.fullname}"
            subredditUseCase.subscribe(displayNamePrefixed, !isSubscriber)
                .onStart {
                    // The row is replaced with the flag set to true while the request runs, and
                    // set back to false when a result arrives.
                    replaceRow(RedditorWrap(redditorWrap.redditor, true))
                }.collect { result ->
                    if (result.succeeded) {
                        // On success the subscription state is flipped; if subreddit is null, the
                        // copy keeps it null.
                        replaceRow(
                            RedditorWrap(
                                redditorWrap.redditor.copy(
                                    subreddit = redditorWrap.redditor.subreddit?.copy(
                                        userIsSubscriber = !isSubscriber
                                    )
                                ), false
                            )
                        )
                    } else {
                        // On failure the row is restored with the unchanged redditor.
                        replaceRow(RedditorWrap(redditorWrap.redditor, false))
                    }
                }
        }
    }

    // Serializes changes to the list through the mutex
    private fun updateList(update: MutableList<RedditorWrap>.() -> Unit) {
        // Each call launches its own coroutine, so callers do not suspend and the edit is applied
        // later.
        viewModelScope.launch {
            mutex.lock()
            try {
                redditorList.update()
            } finally {
                mutex.unlock()
            }
        }
    }
}
