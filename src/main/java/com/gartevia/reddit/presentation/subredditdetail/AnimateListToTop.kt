/*
 * Animates a lazy list back to its first item, then resets a shared progress value.
 */
package com.gartevia.reddit.presentation.subredditdetail

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

suspend fun animateListToTop(
    listState: LazyListState,
    progress: MutableState<Float>,
) {
    listState.animateScrollToItem(0)
    // Runs only after the suspending scroll ends; 0.01 equals ProgressState's starting value.
    progress.value = 0.01f
}
