/*
 * Holds state shared by the home shell and the front page: whether to show the terms, the unread
 * message count, and a one-shot event for the front page list. The count is collected from init
 * for the view model's lifetime. refresh and scrollToTop set the event, and the receiver calls
 * resetEvent after handling it.
 */
package com.gartevia.reddit.presentation.home

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalveno.araw.models.base.SubredditData
import com.zalveno.araw.models.enums.SubmissionsSorting
import com.zalveno.araw.models.enums.TimePeriod
import com.gartevia.reddit.core.config.LocalConfig
import com.gartevia.reddit.data.vo.event.FrontPageEvent
import com.gartevia.reddit.domain.usecase.message.GetUnreadMessageCountUseCase
import com.gartevia.reddit.domain.usecase.subreddit.SaveCommunityUseCase
import kotlinx.coroutines.launch

class HomeViewModel(
    private val saveCommunityUseCase: SaveCommunityUseCase,
    private val getUnreadMessageCountUseCase: GetUnreadMessageCountUseCase,
    private val localConfig: LocalConfig,
) : ViewModel() {

    /** The terms sheet shows on every start until the terms are accepted once. */
    var showTerms by mutableStateOf(!localConfig.getTermsOfUseAccept())

    /**
     * Starts at 0, so no unread dot shows until the first count arrives from the use case.
     */
    var unreadMessageCount by mutableStateOf(0)

    /** What the front page is asked to do: refresh with a sorting, or scroll to the top. */
    var event: FrontPageEvent by mutableStateOf(FrontPageEvent.Default(0L))

    /**
     * Runs in viewModelScope, so collection stops when the view model is cleared; each emitted
     * count replaces the previous one.
     */
    init {
        viewModelScope.launch {
            getUnreadMessageCountUseCase.getUnreadMessageCount().collect { unreadMessageCount = it }
        }
    }

    /**
     * Only persists acceptance; showTerms is left unchanged here, so hiding the open sheet is up
     * to the caller.
     */
    fun acceptTerms() {
        localConfig.setTermsOfUseAccept(true)
    }

    fun refresh(sorting: SubmissionsSorting, period: TimePeriod?) {
        event = FrontPageEvent.Refresh(sorting, period)
    }

    fun scrollToTop() {
        // Stamped with the current time, so scroll requests made in different milliseconds differ
        // in value and each counts as a new event for readers keyed on it.
        event = FrontPageEvent.ScrollToTop(System.currentTimeMillis())
    }

    /**
     * Also time-stamped, so a reset is itself a change; an effect keyed on event runs once more
     * and finds Default, which it ignores.
     */
    fun resetEvent() {
        event = FrontPageEvent.Default(System.currentTimeMillis())
    }

    fun saveCommunity(subreddit: SubredditData) {
        saveCommunityUseCase.save(subreddit)
    }
}
