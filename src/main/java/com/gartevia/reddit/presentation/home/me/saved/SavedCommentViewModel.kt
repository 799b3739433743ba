/*
 * Backs a screen that lists the user's saved comments, fetched in pages of 25, and exposes Compose
 * state for the list, the refresh and load-more indicators, the end-of-data flag and the card
 * layout. refresh, which init also calls, cancels any running load, creates a new fetcher and
 * fetches with refresh set, so the first result replaces the list; loadMore reuses the fetcher to
 * get the next page. Each fetch runs on the IO dispatcher, removes old error placeholders when it
 * starts, and then appends wrapped comments or adds an error placeholder. Every list change goes
 * through updateList, which runs it in its own coroutine behind a mutex.
 */
package com.gartevia.reddit.presentation.home.me.saved

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gartevia.reddit.core.log.AppLog
import com.zalveno.araw.fetcher.ContributionsFetcher
import com.zalveno.araw.models.Comment
import com.gartevia.reddit.core.config.LocalConfig
import com.gartevia.reddit.data.exception.EmptyResultException
import com.gartevia.reddit.data.exception.LoadFailedException
import com.gartevia.reddit.data.exception.LoadMoreFailedException
import com.gartevia.reddit.data.exception.NoMoreDataException
import com.gartevia.reddit.data.vo.CardLayout
import com.gartevia.reddit.data.vo.base.IComment
import com.gartevia.reddit.data.vo.error.EmptyDataError
import com.gartevia.reddit.data.vo.error.IDataError
import com.gartevia.reddit.data.vo.error.LoadDataError
import com.gartevia.reddit.data.vo.error.LoadMoreDataError
import com.gartevia.reddit.data.vo.wrap.CommentWrap
import com.gartevia.reddit.domain.common.Result
import com.gartevia.reddit.domain.common.data
import com.gartevia.reddit.domain.common.error
import com.gartevia.reddit.domain.common.succeeded
import com.gartevia.reddit.domain.usecase.account.MeSubUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SavedCommentViewModel(
    private val meSubUseCase: MeSubUseCase,
    private val localConfig: LocalConfig
) : ViewModel() {
    companion object {
        private const val LIMIT = 25L
    }

    /**
     * Set true as soon as init has launched refresh, not when loading finishes.
     */
    var initFinished = false
    /**
     * Holds the latest fetch coroutine so that refresh can cancel it and wait for it before
     * replacing the fetcher.
     */
    private var job: Job? = null
    private val commentListMutex = Mutex()
    /**
     * Created lazily by the first fetch and replaced by refresh; it keeps the paging position
     * between loadMore calls.
     */
    private var fetcher: ContributionsFetcher? = null

    var refreshing by mutableStateOf(false)
    var loadingMore by mutableStateOf(false)
    var noMoreData by mutableStateOf(false)
    /**
     * Holds both CommentWrap items and IDataError placeholders; it is changed only through
     * updateList.
     */
    var commentList: SnapshotStateList<IComment> = mutableStateListOf()
    var layout by mutableStateOf(localConfig.cardLayout)

    fun loadMore(refresh: Boolean = false) {
        if (refresh) {
            noMoreData = false
        }

        // Once handleError has set noMoreData, only a call with refresh=true lets another page be
        // requested.
        if (noMoreData) {
            return
        }

        fetchComments()
    }

    private fun fetchComments(refresh: Boolean = false) {
        // The flag is set synchronously, before the coroutine starts, so a second quick call
        // returns here instead of starting an overlapping load.
        if (loadingMore) {
            AppLog.log("loading more, return")
            return
        }
        loadingMore = true
        job = viewModelScope.launch(Dispatchers.IO) {
            if (fetcher == null) {
                fetcher = meSubUseCase.createSavedCommentFetcher(LIMIT)
            }

            meSubUseCase.fetchNext(fetcher ?: return@launch)
                .onStart {
                    // Clears earlier error placeholders so a retry does not show the old error
                    // next to the new results.
                    removeErrorData()
                    loadingMore = true
                    AppLog.log("loading more start")

                }
                .collect {
                    // Results arriving after the launching scope was cancelled are dropped
                    if (!isActive) {
                        return@collect
                    }

                    AppLog.log("loading more finished")
                    loadingMore = false

                    // Only the refresh path turns off the pull-to-refresh indicator, which
                    // refresh() turned on.
                    if (refresh) {
                        refreshing = false
                    }

                    if (it.succeeded) {
                        // Anything in the page that is not a Comment is dropped before wrapping.
                        val rawData = it.data?.mapNotNull { item ->
                            item as? Comment
                        }

                        val list = rawData?.map { item ->
                            CommentWrap(item)
                        }?.toMutableStateList()

                        list?.let { list ->
                            if (refresh) {
                                updateList { oldList ->
                                    oldList.clear()
                                }
                            }

                            updateList { oldList ->
                                oldList.addAll(list)
                            }
                        }
                    } else {
                        handleError(it.error)
                    }
                }
        }
    }

    fun handleError(e: Throwable?) {
        // Every failure, whatever its type, blocks further loadMore calls until a refresh;
        // exception types not listed add no placeholder.
        noMoreData = true
        when (e) {
            is EmptyResultException -> {
                addEmptyDataError()
            }
            is NoMoreDataException -> {
                noMoreData = true
            }
            is LoadFailedException -> {
                addDataLoadError()
            }
            is LoadMoreFailedException -> {
                addDataLoadMoreError()
            }
        }
        AppLog.log("loading failed, exception = $e")
    }

    fun refresh() {
        viewModelScope.launch {
            noMoreData = false
            refreshing = true
            // Waiting for the old job to end keeps its results from arriving after the new fetcher
            // starts.
            if (job?.isActive == true) {
                job?.cancelAndJoin()
            }
            // The cancelled job may have left loadingMore true, which would make fetchComments
            // return at once.
            loadingMore = false
            fetcher = meSubUseCase.createSavedCommentFetcher(LIMIT)
            fetchComments(true)
        }
    }

    fun init() {
        refresh()
        initFinished = true
    }

    private fun addDataLoadError() {
        updateList {
            it.add(LoadDataError())
        }
    }

    private fun addDataLoadMoreError() {
        updateList {
            it.add(LoadMoreDataError())
        }
    }

    private fun addEmptyDataError() {
        updateList {
            it.add(EmptyDataError())
        }
    }

    private fun removeErrorData() {
        updateList {
            val list = arrayListOf<IComment>()
            // Matching items are first gathered into a separate list and then removed, instead of
            // being removed while the list is iterated.
            commentList.forEach { item ->
                if (item is IDataError) {
                    list.add(item)
                }
            }
            it.removeAll(list)
        }
    }

    /**
     * Each call launches its own coroutine and returns at once, so the change is not yet applied
     * when the caller continues; the mutex keeps blocks from interleaving.
     */
    private fun updateList(block: (MutableList<IComment>) -> Unit) {
        viewModelScope.launch {
            commentListMutex.withLock {
                block(commentList)
            }
        }
    }

}
