/*
 * Keeps the state for a community list used without login. refresh() cancels any running load,
 * resets the flags and calls fetchSubreddit(). fetchSubreddit() collects the use case's flow on
 * the IO dispatcher and either replaces the list with wrapped results or sets the empty or error
 * flag. Every list edit goes through updateList(), which runs it under a mutex in its own
 * coroutine. loadingMore stops a second fetch from starting while one is running.
 */
package com.gartevia.reddit.presentation.home.mysub

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gartevia.reddit.core.log.AppLog
import com.zalveno.araw.models.Subreddit
import com.zalveno.araw.models.base.SubredditData
import com.gartevia.reddit.data.exception.EmptyResultException
import com.gartevia.reddit.data.exception.LoadFailedException
import com.gartevia.reddit.data.vo.SubredditWrap
import com.gartevia.reddit.domain.common.data
import com.gartevia.reddit.domain.common.error
import com.gartevia.reddit.domain.common.succeeded
import com.gartevia.reddit.domain.usecase.multi.MultiCommunityListUseCase
import com.gartevia.reddit.domain.usecase.subreddit.SaveCommunityUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class NoLoginCommunityListViewModel(
    private val multiCommunityListUseCase: MultiCommunityListUseCase, private val saveCommunityUseCase: SaveCommunityUseCase
) : ViewModel() {
    /**
     * Set by init() right after the refresh is launched, not when loading completes.
     */
    var initFinished = false
    /**
     * Cleared on each refresh and set once a successful result has been mapped.
     */
    var popularLoaded = false
    var refreshing by mutableStateOf(false)
    var loadingMore by mutableStateOf(false)
    /**
     * showError and showEmpty are only set by failed loads and only cleared by refresh().
     */
    var showError by mutableStateOf(false)
    var showEmpty by mutableStateOf(false)

    var subredditList = SnapshotStateList<SubredditWrap>()
    /**
     * Kept so refresh() can cancel the collection that is running.
     */
    private var subredditJob: Job? = null
    private val subredditListMutex = Mutex()

    private fun fetchSubreddit() {
        // While a fetch is in flight, further calls return without launching. refresh() clears the
        // flag after cancelling the old job, so its own fetch gets through.
        if (loadingMore) {
            AppLog.logger.log("loading more, return")
            return
        }
        loadingMore = true
        subredditJob = viewModelScope.launch(Dispatchers.IO) {
            multiCommunityListUseCase.communityList().onStart {
                loadingMore = true
                AppLog.logger.log("loading more start")
            }.collectLatest {
                // Drops emissions that arrive after the job has been cancelled.
                if (!isActive) {
                    return@collectLatest
                }
                AppLog.logger.log("loading more finished")
                loadingMore = false
                refreshing = false
                if (it.succeeded) {
                    // Each item is cast to Subreddit and wrapped with false. Null data leaves the
                    // list as it was.
                    it.data?.map { sub ->
                        SubredditWrap(sub as Subreddit, false)
                    }?.let { res ->
                        updateList { list ->
                            list.clear()
                        }
                        popularLoaded = true
                        // The clear and the addAll are two separate launches, and each takes the
                        // mutex on its own.
                        updateList { list ->
                            list.addAll(res)
                        }
                    }
                } else {
                    // Errors of any other type are only logged and leave both flags unset.
                    when (it.error) {
                        is EmptyResultException -> {
                            showEmpty = true
                        }
                        is LoadFailedException -> {
                            showError = true
                        }
                    }
                    AppLog.logger.log("loading failed, exception = ${it.error}")
                }
            }
        }
    }

    /**
     * Returns at once. The edit runs later on viewModelScope, and the mutex keeps it from
     * overlapping other edits.
     */
    private fun updateList(body: (MutableList<SubredditWrap>) -> Unit) {
        AppLog.logger.log("updateList")
        viewModelScope.launch {
            subredditListMutex.withLock {
                body(subredditList)
            }
        }
    }

    fun init() {
        refresh()
        initFinished = true
    }

    fun refresh() {
        viewModelScope.launch {
            refreshing = true
            popularLoaded = false
            showError = false
            showEmpty = false
            // Waits for the old collection to finish, so its late results cannot overwrite the new
            // load.
            subredditJob?.apply {
                if (isActive) {
                    cancelAndJoin()
                }
            }
            loadingMore = false
            fetchSubreddit()
        }
    }

    fun saveCommunity(subredditData: SubredditData) {
        // Passes the data straight to the use case and changes no state here.
        saveCommunityUseCase.save(subredditData)
    }
}
