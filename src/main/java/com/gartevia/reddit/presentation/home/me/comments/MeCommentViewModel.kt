/*
 * Pages the user's comments into a Compose state list for a screen. refresh cancels any running
 * load, builds a fresh fetcher and loads the first page, while loadMore adds later pages until a
 * failure sets noMoreData. Each load runs on the IO dispatcher and collects one flow of results.
 * It wraps Comment items and swaps error placeholders in and out of the same list. Every list edit
 * goes through updateList, which runs it under a mutex.
 */
package com.gartevia.reddit.presentation.home.me.comments

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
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
import com.gartevia.reddit.domain.common.data
import com.gartevia.reddit.domain.common.error
import com.gartevia.reddit.domain.common.succeeded
import com.gartevia.reddit.domain.usecase.account.MeSubUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class MeCommentViewModel(private val meSubUseCase: MeSubUseCase,
                         private val localConfig: LocalConfig): ViewModel() {

    private var fetcher: ContributionsFetcher? = null
    var refreshing by mutableStateOf(false)

    /**
     * Set right after refresh() returns, but refresh only launches a coroutine, so the first load
     * may still be running when this becomes true.
     */
    var initFinished = false

    var loadingMore by mutableStateOf(false)
    var noMoreData by mutableStateOf(false)
    /**
     * Holds both CommentWrap rows and IDataError placeholders, so the screen can draw errors
     * inline.
     */
    var commentList = mutableStateListOf<IComment>()

    var layout by mutableStateOf(localConfig.cardLayout)

    private val commentListMutex = Mutex()

    fun init() {
        refresh()
        initFinished = true
    }

    /**
     * Passing refresh = true clears noMoreData so a stopped list can be retried. The current
     * fetcher is kept, so paging continues from where it was.
     */
    fun loadMore(refresh: Boolean = false) {
        if (refresh) {
            noMoreData = false
        }
        if (noMoreData) {
            return
        }
        fetchComments()
    }

    private var job: Job? = null

    fun refresh() {
        viewModelScope.launch {
            noMoreData = false
            refreshing = true
            // stop a running load before starting over
            if (job?.isActive == true) {
                job?.cancelAndJoin()
            }
            loadingMore = false
            // A new fetcher makes paging start again from the first page.
            fetcher = meSubUseCase.createCommentsFetcher(LIMIT)
            // The cancelled job may have left loadingMore true. It is reset above so this call is
            // not turned away.
            fetchComments(true)
        }
    }

    private fun fetchComments(refresh: Boolean = false) {
        // Only one load runs at a time; the flag is set before the launch and cleared when a
        // result arrives.
        if (loadingMore) {
            AppLog.log("loading more, return")
            return
        }

        loadingMore = true
        // The job is kept so refresh can cancel it with cancelAndJoin.
        job = viewModelScope.launch(Dispatchers.IO) {
            if (fetcher == null) {
                fetcher = meSubUseCase.createCommentsFetcher(LIMIT)
            }

            // This local copy keeps the load on its own fetcher even if refresh replaces the field
            // meanwhile.
            val fetcher = fetcher ?: return@launch

            meSubUseCase.fetchNext(fetcher)
                .onStart {
                    // Old placeholders are removed before the new result arrives, so a retry does
                    // not stack error rows.
                    removeErrorData()
                    loadingMore = true
                    AppLog.log("loading more start")
                }
                .collectLatest { result ->
                    if (!isActive) {
                        return@collectLatest
                    }

                    AppLog.log("loading more finished")
                    loadingMore = false
                    if (refresh) {
                        refreshing = false
                    }

                    if (result.succeeded) {
                        result.data?.let { shortcuts ->

                            val comments = shortcuts.mapNotNull { it as? Comment }
                                .map { CommentWrap(it) }
                            // Clear and addAll are two separate updateList launches, each taking
                            // the mutex on its own.
                            if (refresh) {
                                updateList { clear() }
                            }
                            updateList { addAll(comments) }
                        }
                    } else {
                        handleError(result.error)
                    }
                }
        }
    }

    private fun addDataLoadError() {
        updateList { add(LoadDataError()) }
    }

    private fun addDataLoadMoreError() {
        updateList { add(LoadMoreDataError())}
    }

    private fun addEmptyDataError() {
        updateList { add(EmptyDataError()) }
    }

    private fun removeErrorData () {
        updateList { removeAll(commentList.filter { it is IDataError }) }
    }

    /**
     * The caller does not wait. The edit runs later on viewModelScope's dispatcher rather than on
     * the calling IO coroutine.
     */
    private fun updateList(block: MutableList<IComment>.() -> Unit) {
        viewModelScope.launch {
            commentListMutex.withLock {
                block(commentList)
            }
        }
    }

    fun handleError(throwable: Throwable?) {
        // Any failure stops loadMore until a refresh, even an exception type not listed below.
        // Only four types add a placeholder; others are just logged.
        noMoreData = true

        when (throwable) {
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

        AppLog.log("loading failed, exception = $throwable")
    }

    companion object {
        /**
         * Page size handed to every fetcher this class creates.
         */
        private const val LIMIT = 25L
    }
}
