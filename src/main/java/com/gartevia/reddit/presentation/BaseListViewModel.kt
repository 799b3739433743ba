/*
 * Holds four list-screen flags, each backed by Compose mutable state, so composables that read
 * initFinished, refreshing, loadingMore or noMoreData recompose when a subclass writes them; all
 * start false.
 */
package com.gartevia.reddit.presentation

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

/**
 * Refreshable list operation
 */
open class BaseListViewModel: ViewModel() {

    /**
     * Each public property only forwards to its state object, so writes go through the snapshot
     * system and composition sees them.
     */
    private val initFinishedState = mutableStateOf(false)
    var initFinished: Boolean
        get() = initFinishedState.value
        set(value) {
            initFinishedState.value = value
        }

    private val refreshingState = mutableStateOf(false)
    var refreshing: Boolean
        get() = refreshingState.value
        set(value) {
            refreshingState.value = value
        }

    private val loadingMoreState = mutableStateOf(false)
    var loadingMore: Boolean
        get() = loadingMoreState.value
        set(value) {
            loadingMoreState.value = value
        }

    private val noMoreDataState = mutableStateOf(false)
    var noMoreData: Boolean
        get() = noMoreDataState.value
        set(value) {
            noMoreDataState.value = value
        }
}
