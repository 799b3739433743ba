package com.gartevia.reddit.presentation

import androidx.activity.m_2
import androidx.lifecycle.ViewModel

/**
 * Refreshable list operation
 */
open class BaseListViewModel: ViewModel() {

    /**
     * Each flag is backed by a state holder, so readers of the state see the change when a setter
     * runs. Every flag starts false.
     */
    private val initFinishedState = m_2.B(false)
    var initFinished: Boolean
        get() = initFinishedState.value
        set(value) {
            initFinishedState.value = value
        }

    private val refreshingState = m_2.B(false)
    var refreshing: Boolean
        get() = refreshingState.value
        set(value) {
            refreshingState.value = value
        }

    private val loadingMoreState = m_2.B(false)
    var loadingMore: Boolean
        get() = loadingMoreState.value
        set(value) {
            loadingMoreState.value = value
        }

    private val noMoreDataState = m_2.B(false)
    var noMoreData: Boolean
        get() = noMoreDataState.value
        set(value) {
            noMoreDataState.value = value
        }
}
