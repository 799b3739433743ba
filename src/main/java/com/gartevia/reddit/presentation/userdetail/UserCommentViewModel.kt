/*
 * Loads a user's comments page by page for a Compose screen and keeps them, along with any error
 * placeholders, in one observable list. refresh builds a new fetcher, waits for any running fetch
 * to end, then fetches with refresh set so the old items are cleared before the first page is
 * added. loadMore reuses the current fetcher. Each fetch runs on the IO dispatcher, collects the
 * use case's results and passes list edits to updateList, which applies them one at a time behind
 * a mutex. The loadingMore and noMoreData flags decide whether a new fetch may start, and init
 * must supply the username before the first load.
 */
package com.gartevia.reddit.presentation.userdetail

import androidx.compose.runtime.getValue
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
import com.gartevia.reddit.domain.common.data
import com.gartevia.reddit.domain.common.error
import com.gartevia.reddit.domain.common.succeeded
import com.gartevia.reddit.domain.usecase.user.UserContributionUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class UserCommentViewModel(
    private val userContributionUseCase: UserContributionUseCase,
    private val localConfig: LocalConfig,
) : ViewModel() {

    /**
     * Null until the first fetch or refresh creates it; it keeps the paging position, so replacing
     * it in refresh restarts paging from the first page.
     */
    private var fetcher: ContributionsFetcher? = null

    /**
     * Each updateList call launches its own coroutine, so this lock keeps those edits from
     * overlapping.
     */
    private val commentListMutex = Mutex()

    private fun addDataLoadError() {
        updateList { it.add(LoadDataError()) }
    }

    private fun addDataLoadMoreError() {
        updateList { it.add(LoadMoreDataError()) }
    }

    private fun addEmptyDataError() {
        updateList { it.add(EmptyDataError()) }
    }

    private var job: Job? = null

    /**
     * The filter reads commentList inside the lock, so every IDataError present when the edit runs
     * is removed.
     */
    internal fun removeErrorData() {
        updateList { list ->
            list.removeAll(commentList.filterIsInstance<IDataError>())
        }
    }

    /**
     * The edit runs in a launched coroutine, so callers must not expect the list to have changed
     * when this returns.
     */
    internal fun updateList(block: (MutableList<IComment>) -> Unit) {
        viewModelScope.launch {
            commentListMutex.withLock {
                block(commentList)
            }
        }
    }

    fun handleError(e: Throwable?) {
        // Every error sets this, so any failure stops loadMore until it is called with reset or
        // refresh runs.
        noMoreData = true
        when (e) {
            is EmptyResultException -> addEmptyDataError()
            is NoMoreDataException -> noMoreData = true
            is LoadFailedException -> addDataLoadError()
            is LoadMoreFailedException -> addDataLoadMoreError()
        }
        // Exception types not matched above add no placeholder and are only logged.
        AppLog.debug("loading failed, exception = $e")
    }

    var initFinished = false

    private var username = ""

    var loadingMore by mutableStateOf(false)
    var refreshing by mutableStateOf(false)
    var noMoreData by mutableStateOf(false)
    var commentList: SnapshotStateList<IComment> = SnapshotStateList()
    var layout by mutableStateOf(localConfig.cardLayout)

    /**
     * The username is stored first because refresh uses it to create the fetcher. initFinished
     * becomes true as soon as refresh is launched, before any data arrives.
     */
    fun init(username: String) {
        this.username = username
        refresh()
        initFinished = true
    }

    /**
     * Calling with reset, for example after a load-more error, clears the end flag so that another
     * fetch can start.
     */
    fun loadMore(reset: Boolean = false) {
        if (reset)
            noMoreData = false
        if (!noMoreData)
            fetchComments()
    }

    private fun fetchComments(refresh: Boolean = false) {
        // Only one fetch runs at a time; a call made during a fetch returns without queuing
        // anything.
        if (loadingMore) {
            AppLog.debug("loading more, return")
            return
        }
        loadingMore = true
        job = viewModelScope.launch(Dispatchers.IO) {
            if (fetcher == null)
                fetcher = userContributionUseCase.createCommentsFetcher(username, LIMIT)
            // The local copy lets the nullable property be used without re-reading it; if creation
            // yields null the launch ends after clearing the loading flag.
            val fetcher = fetcher ?: run {
                loadingMore = false
                return@launch
            }
            userContributionUseCase
                .fetchNext(fetcher)
                .onStart {
                    // Error placeholders from an earlier attempt are cleared before new results
                    // arrive.
                    removeErrorData()
                    loadingMore = true
                    AppLog.debug("loading more start")
                }
                .collectLatest { result ->
                    if (!isActive)
                        return@collectLatest
                    AppLog.debug("loading more finished")
                    loadingMore = false
                    if (refresh)
                        refreshing = false

                    if (result.succeeded) {
                        val comments = result.data
                            ?.filterIsInstance<Comment>()
                            ?.map { CommentWrap(it) }
                            ?.toMutableStateList()
                            ?: return@collectLatest
                        // The clear is queued before the addAll, so a refreshed page replaces the
                        // old items.
                        if (refresh)
                            updateList {
                                it.clear()
                            }
                        updateList {
                            it.addAll(comments)
                        }
                    } else {
                        handleError(result.error)
                    }
                }
        }
    }

    fun refresh() {
        viewModelScope.launch {
            noMoreData = false
            refreshing = true
            // Wait for a running fetch to finish before starting over.
            if (job?.isActive == true)
                job?.join()
            loadingMore = false
            fetcher = userContributionUseCase.createCommentsFetcher(username, LIMIT)
            fetchComments(refresh = true)
        }
    }

    companion object {
        /**
         * Page size passed to every fetcher this class creates.
         */
        private const val LIMIT = 25L
    }

}
