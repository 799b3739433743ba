package com.gartevia.reddit.presentation.submission

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.flow.FlowCollector

/**
 * For each emitted value, reports the visible items and the list's viewport height.
 */
internal class ScrollStopCollector(private val onScrollStop: (List<LazyListItemInfo>, Int) -> Unit, private val listState: LazyListState): FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val items = listState.layoutInfo.visibleItemsInfo
        val viewportHeight = listState.layoutInfo.viewportSize.height
        onScrollStop(items, viewportHeight)
    }
}
