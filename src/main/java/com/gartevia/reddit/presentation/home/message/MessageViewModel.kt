/*
 * Backs an inbox screen by paging messages through an InboxFetcher from MessageUseCase into a
 * Compose state list, where error placeholder items sit alongside the messages. It also exposes
 * refreshing, loadingMore and noMoreData flags for the UI. Calling init starts collectors for
 * login status and the unread count, then runs the first refresh. Refresh cancels any running
 * fetch, swaps in a new fetcher and fetches with refresh=true, so the list is cleared before the
 * first page is added. Every list edit goes through updateList, which launches a coroutine and
 * runs the edit under a mutex, so edits happen after the call returns rather than at the call
 * site.
 */
package com.gartevia.reddit.presentation.home.message

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gartevia.reddit.core.log.AppLog
import com.zalveno.araw.fetcher.InboxFetcher
import com.zalveno.araw.models.Message
import com.gartevia.reddit.R
import com.gartevia.reddit.core.account.AccountManager
import com.gartevia.reddit.core.config.LocalConfig
import com.gartevia.reddit.data.exception.EmptyResultException
import com.gartevia.reddit.data.exception.LoadFailedException
import com.gartevia.reddit.data.exception.LoadMoreFailedException
import com.gartevia.reddit.data.exception.NoMoreDataException
import com.gartevia.reddit.data.vo.base.IMessage
import com.gartevia.reddit.data.vo.error.EmptyDataError
import com.gartevia.reddit.data.vo.error.IDataError
import com.gartevia.reddit.data.vo.error.LoadDataError
import com.gartevia.reddit.data.vo.error.LoadMoreDataError
import com.gartevia.reddit.data.vo.wrap.RedditMessage
import com.gartevia.reddit.domain.common.data
import com.gartevia.reddit.domain.common.error
import com.gartevia.reddit.domain.common.succeeded
import com.gartevia.reddit.domain.usecase.account.AccountUseCase
import com.gartevia.reddit.domain.usecase.message.GetUnreadMessageCountUseCase
import com.gartevia.reddit.domain.usecase.message.MessageUseCase
import com.gartevia.reddit.domain.usecase.message.SaveLocalMessageUseCase
import com.gartevia.reddit.domain.usecase.message.UpdateUnreadMessageCountUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class MessageViewModel(
    private val messageUseCase: MessageUseCase,
    private val accountManager: AccountManager,
    private val saveLocalMessageUseCase: SaveLocalMessageUseCase,
    private val accountUseCase: AccountUseCase,
    private val getUnreadMessageCountUseCase: GetUnreadMessageCountUseCase,
    val updateUnreadMessageCountUseCase: UpdateUnreadMessageCountUseCase,
    private val localConfig: LocalConfig
): ViewModel() {

    /**
     * Set to true at the end of init; nothing in this class reads it.
     */
    var initFinished = false

    /**
     * Coroutine of the latest fetchMessage call; refresh cancels it before starting a new fetch.
     */
    private var job: Job? = null
    /**
     * Paging cursor: created lazily in fetchMessage and replaced on every refresh, so paging
     * restarts from the first page.
     */
    private var messageFetcher: InboxFetcher? = null

    private val mutex = Mutex()
    /**
     * Holds both RedditMessage items and IDataError placeholders.
     */
    var messageList = mutableStateListOf<IMessage>()

    var refreshing by mutableStateOf(false)
    /**
     * Also acts as the guard that stops a second fetchMessage from starting while one is in
     * flight.
     */
    var loadingMore by mutableStateOf(false)

    /**
     * Set by handleError for every failure, which stops loadMore until reset=true or a refresh
     * clears it.
     */
    var noMoreData by mutableStateOf(false)

    var isLogin by mutableStateOf(localConfig.isLogin())

    /**
     * Mirrors the use case's unread count and is the base for the arithmetic in markAsRead.
     */
    private var unreadMessageCount by mutableStateOf(0)

    companion object {
        // Page size handed to each new fetcher.
        private const val LIMIT = 25L
    }

    fun init() {
        viewModelScope.launch {
            // Each login-status emission clears the list and refreshes, so messages loaded under
            // the previous login state are dropped.
            accountManager.accountLoginStatus
                .asFlow()
                .collect {
                    isLogin = it
                    updateList {
                        clear()
                    }
                    refresh()
                }
        }

        viewModelScope.launch {
            getUnreadMessageCountUseCase.getUnreadMessageCount()
                .collect { count ->
                    unreadMessageCount = count
                }
        }

        refresh()
        initFinished = true
    }

    fun delete(redditMessage: RedditMessage) {
        viewModelScope.launch {
            messageUseCase.delete(redditMessage)
                .collect { result ->
                    if (result.succeeded && result.data == true) {
                        // Matched by message id rather than by reference, because markAsRead may
                        // already have replaced the list entry with a copy.
                        val item = messageList.find {
                            it is RedditMessage && it.message.id == redditMessage.message.id
                        } as? RedditMessage

                        updateList {
                            item?.let { remove(it) }
                        }
                    }
                }
        }
    }

    fun block(context: Context, username: String) {
        viewModelScope.launch {
            accountUseCase.blockUser(username)
                .collect {
                    // Only a success with non-null data shows the hint; failures are silent.
                    if (it.succeeded && it.data != null) {
                        Toast.makeText(context, R.string.inbox_blocked_hint, Toast.LENGTH_SHORT).show()
                    }
                }
        }

    }

    private fun fetchMessage(refresh: Boolean = false) {
        // A fetch is already running, so this call is dropped rather than queued.
        if (loadingMore) {
            AppLog.instance.log("loading more, return")
            return
        }

        loadingMore = true

        job = this.viewModelScope.launch(Dispatchers.IO) {
            if (messageFetcher == null) {
                messageFetcher = messageUseCase.createOverviewFetcher(LIMIT)
            }

            (messageFetcher ?: return@launch).let { messageFetcher ->
                messageUseCase.fetchNext(messageFetcher)
                    .onStart {
                        // Clears stale error rows before the request, so a retry does not leave
                        // the old error item in the list.
                        removeErrorData()
                        loadingMore = true
                        AppLog.instance.log("loading more start")
                    }
                    .collect { result ->
                        if (isActive) {
                            AppLog.instance.log("loading more finished")
                            loadingMore = false
                            if (refresh) refreshing = false

                            if (result.succeeded) {
                                result.data?.let { data ->
                                    // When refresh, clear list first, then update it
                                    if (refresh) updateList { clear() }
                                    updateList {
                                        addAll(data.map { RedditMessage(it) })
                                    }
                                }
                            } else {
                                handleError(result.error)
                            }
                        }
                    }
            }
        }
    }

    fun refresh() {
        viewModelScope.launch {
            noMoreData = false
            refreshing = true

            // Waits for the old fetch to finish cancelling, so it cannot later flip the flags or
            // append its page.
            job?.run {
                if (isActive) {
                    cancelAndJoin()
                }
            }
            // The cancelled job never reached its own loadingMore=false; without this reset,
            // fetchMessage would return early.
            loadingMore = false

            messageFetcher = messageUseCase.createOverviewFetcher(LIMIT)
            fetchMessage(refresh = true)
        }
    }

    /**
     * reset=true clears noMoreData so a load-more can run again, for example after a load-more
     * error.
     */
    fun loadMore(reset: Boolean = false) {
        if (reset) noMoreData = false
        if (!noMoreData) {
            fetchMessage()
        }
    }

    fun markAsRead(redditMessage: RedditMessage, makeAsRead: Boolean) {
        // Example: makeAsRead=true with isUnread=false means the message is already read, so the
        // call returns here.
        if (redditMessage.message.isUnread == !makeAsRead) {
            AppLog.instance.log("already ${redditMessage.message.isUnread}")
            return
        }

        viewModelScope.launch {
            messageUseCase.markAsRead(redditMessage, makeAsRead)
                .collect { result ->
                    if (result.succeeded && result.data == true) {
                        val updateItem = redditMessage.copy(
                            message = redditMessage.message.copy(
                                isUnread = !makeAsRead
                            )
                        )

                        // The lambda ignores the current item and returns the freshly built copy.
                        updateMessage(updateItem) {
                           updateItem
                        }

                        // Example: a count of 3 marked read gives 2; a count of 0 marked read
                        // gives -1, which is clamped to 0 below.
                        var count = if (makeAsRead) {
                            unreadMessageCount-1
                        } else {
                            unreadMessageCount+1
                        }

                        count = if (count < 0) {
                            0
                        } else {
                            count
                        }

                        // The new count is only written through the use case; unreadMessageCount
                        // itself changes only through the collector started in init.
                        updateUnreadMessageCountUseCase.updateMessageCount(
                            messageCount = count
                        )
                    }
                }
        }
    }

    private fun addDataLoadError() {
        updateList {
            add(LoadDataError())
        }
    }

    private fun addDataLoadMoreError() {
        updateList {
            add(LoadMoreDataError())
        }
    }

    private fun addEmptyDataError() {
        updateList {
            add(EmptyDataError())
        }
    }

    fun saveMessage(message: Message) {
        saveLocalMessageUseCase.save(message)
    }

    fun handleError(e: Throwable?) {
        // Any error stops further loadMore, even a failed first load. NoMoreDataException and a
        // null error add no placeholder row.
        noMoreData = true

        if (e is EmptyResultException) {
            addEmptyDataError()
        } else if (e is NoMoreDataException) {
            noMoreData = true
        } else if (e is LoadFailedException) {
            addDataLoadError()
        } else if (e is LoadMoreFailedException) {
            addDataLoadMoreError()
        }

        AppLog.instance.log("loading failed, exception = $e")
    }

    private fun removeErrorData() {
        updateList {
            // The filter runs inside the locked block, so it sees the list as it is when the edit
            // actually runs.
            removeAll(
                messageList.filterIsInstance<IDataError>()
            )
        }
    }

    /**
     * The block runs later in a new coroutine, so callers cannot assume the list has changed when
     * this returns.
     */
    private fun updateList(block: MutableList<IMessage>.() -> Unit) {
        viewModelScope.launch {
            mutex.withLock {
                block(messageList)
            }
        }
    }

    /**
     * The item is found by id outside the lock, but its index is checked again inside, because the
     * item may be removed in between.
     */
    private fun updateMessage(message: RedditMessage, onUpdate: (RedditMessage) -> RedditMessage) {
        val item = messageList.find {
            it is RedditMessage && it.message.id == message.message.id
        } as? RedditMessage

        item?.let {
            updateList {
                val index = indexOf(item)
                if (index != -1) {
                    this[index] = onUpdate(item)
                }
            }
        }
    }
}
