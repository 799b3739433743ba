package com.gartevia.reddit.presentation.submission

import androidx.compose.foundation.lazy.LazyListState

/**
 * Reports listState.isScrollInProgress each time it is invoked.
 */
internal class ListStateCheck(private val listState: LazyListState): () -> Boolean {
    override fun invoke(): Boolean {
        return listState.isScrollInProgress
    }
}
