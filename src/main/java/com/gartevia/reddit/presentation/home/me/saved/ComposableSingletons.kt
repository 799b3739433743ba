/*
 * Holds one stored composable lambda that draws a swipe-refresh indicator, passing through the
 * caller's refresh state and trigger distance and fixing scaling on, a white background and black
 * content.
 */
package com.gartevia.reddit.presentation.home.me.saved

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState

object ComposableSingletons {
    // Pull-to-refresh indicator used by the saved comment list
    internal val lambda1: @Composable (SwipeRefreshState, Dp) -> Unit = { state, refreshTrigger ->
        SwipeRefreshIndicator(
            state = state,
            refreshTriggerDistance = refreshTrigger,
            scale = true,
            backgroundColor = Color.White,
            contentColor = Color.Black,
        )
    }
}
