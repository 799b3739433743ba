/*
 * Holds the state for a screen that lists blocked accounts and lets the user block or unblock each
 * one. refresh resets the flags and starts collecting accountUseCase.myBlocked(). A successful
 * result replaces the whole list, and a failure sets showEmpty or showError. blockUser and
 * unblockUser collect their own flows: they mark the matching row as updating when the flow
 * starts, then set blocked and clear updating from the result. Every list change goes through
 * updateList, which runs it later in a coroutine under blockedUserListMutex, not inside the
 * calling method.
 */
package com.gartevia.reddit.presentation.settings.account

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gartevia.reddit.core.log.AppLog
import com.gartevia.reddit.core.config.LocalConfig
import com.gartevia.reddit.data.exception.EmptyResultException
import com.gartevia.reddit.data.exception.LoadFailedException
import com.gartevia.reddit.data.exception.RedditException
import com.gartevia.reddit.data.vo.wrap.BlockedUserWrap
import com.gartevia.reddit.domain.common.data
import com.gartevia.reddit.domain.common.error
import com.gartevia.reddit.domain.common.succeeded
import com.gartevia.reddit.domain.usecase.account.AccountUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class BlockUserManageViewModel(
    private val accountUseCase: AccountUseCase,
    private val localConfig: LocalConfig
) : ViewModel() {

    // ---load blocked users---
    private var job: Job? = null
    private val blockedUserListMutex = Mutex()
    var blockedUserList = SnapshotStateList<BlockedUserWrap>()
    var initFinished = false
    var refreshing by mutableStateOf(false)
    var showError by mutableStateOf(false)
    var showEmpty by mutableStateOf(false)
    private fun fetchBlockedUserList() {
        viewModelScope.launch {
            accountUseCase.myBlocked().collect {
                // this is the launch scope; once it is cancelled, each later emission is skipped,
                // because return@collect only ends handling of the current value.
                if (!this.isActive) {
                    return@collect
                }

                // Cleared on every emission, success or failure, so the refresh indicator stops
                // either way.
                refreshing = false

                if (it.succeeded) {
                    // A successful result with null data leaves the current list untouched.
                    it.data?.let { blockedUsers ->
                        val blockedUserWraps = blockedUsers.map { blockedUser ->
                            BlockedUserWrap(blockedUser = blockedUser)
                        }
                        // Clear and addAll run in one locked block, so a queued row update never
                        // sees the list half replaced.
                        updateList {
                            clear()
                            addAll(blockedUserWraps)
                        }
                    }
                } else {
                    // Errors of any other type set neither flag; they are only logged.
                    when (it.error) {
                        is EmptyResultException -> {
                            showEmpty = true
                        }
                        is LoadFailedException -> {
                            showError = true
                        }
                    }
                    AppLog.e("loading failed, exception = ${it.error}")
                }
            }
        }
    }

    private fun updateBlockedUser(blockedUserWrap: BlockedUserWrap, onUpdate: (BlockedUserWrap) -> BlockedUserWrap) {
        // Matches by blockedUser.id rather than by identity, because the caller's wrap may be an
        // older copy of a row that copy() has since replaced.
        val target = blockedUserList.firstOrNull { it.blockedUser.id == blockedUserWrap.blockedUser.id }
        target?.let { blockedUserWrapInList ->
            updateList {
                // The index is looked up again under the lock because the list may have been
                // cleared by a refresh in between; -1 means the row is gone, so the update is
                // dropped.
                this.indexOf(blockedUserWrapInList).takeIf { index ->
                    index != -1
                }?.let { indexNotNull ->
                    this[indexNotNull] = onUpdate(blockedUserWrapInList)
                }
            }
        }
    }

    /**
     * Returns at once; the block runs later in its own coroutine, one at a time under the mutex.
     */
    private fun updateList(block: MutableList<BlockedUserWrap>.() -> Unit) {
        viewModelScope.launch {
            blockedUserListMutex.withLock {
                this@BlockUserManageViewModel.blockedUserList.block()
            }
        }
    }

    // ---block a user---
    fun blockUser(context: Context, blockedUserWrap: BlockedUserWrap) {
        viewModelScope.launch {
            // onStart marks the row busy before the request is sent; both outcomes reset
            // updating afterwards.
            accountUseCase.blockUser(username = blockedUserWrap.blockedUser.name).onStart {
                updateBlockedUser(blockedUserWrap = blockedUserWrap) {
                    it.copy(updating = true)
                }
            }.collect { result ->
                if (result.succeeded) {
                    updateBlockedUser(blockedUserWrap = blockedUserWrap) {
                        it.copy(blocked = true, updating = false)
                    }
                } else {
                    // Only a RedditException shows a toast; other failures just reset the row.
                    when (val error = result.error) {
                        is RedditException -> {
                            Toast.makeText(context, error.explanation, Toast.LENGTH_SHORT).show()
                        }
                    }
                    updateBlockedUser(blockedUserWrap = blockedUserWrap) {
                        it.copy(updating = false)
                    }
                }
            }
        }
    }

    fun init() {
        refresh()
        // Set as soon as refresh is launched, before any data has arrived.
        initFinished = true
    }

    fun refresh() {
        viewModelScope.launch {
            // The flags are reset first, so a stale error or empty state is hidden while the new
            // load runs.
            refreshing = true
            showError = false
            showEmpty = false

            job?.takeIf {
                it.isActive
            }?.cancelAndJoin()

            fetchBlockedUserList()
        }
    }

    // ---unblock a user---
    fun unblockUser(blockedUserWrap: BlockedUserWrap) {
        viewModelScope.launch {
            accountUseCase.unblockUser(
                accountId = localConfig.myAccountInfo?.id ?: "",
                username = blockedUserWrap.blockedUser.name
            ).onStart {
                updateBlockedUser(blockedUserWrap = blockedUserWrap) {
                    it.copy(updating = true)
                }
            }.collect { result ->
                if (result.succeeded) {
                    updateBlockedUser(blockedUserWrap = blockedUserWrap) {
                        it.copy(blocked = false, updating = false)
                    }
                } else {
                    // On failure, blocked keeps its old value and no message is shown, unlike
                    // blockUser.
                    updateBlockedUser(blockedUserWrap = blockedUserWrap) {
                        it.copy(updating = false)
                    }
                }
            }
        }
    }
}
