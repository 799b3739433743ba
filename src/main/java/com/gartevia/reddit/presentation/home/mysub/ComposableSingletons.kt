/*
 * Holds one composable lambda that draws the pull-to-refresh indicator with scaling on, a white
 * background and black content, taking the refresh state and trigger distance from whoever renders
 * it.
 */
package com.gartevia.reddit.presentation.home.mysub

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState

object ComposableSingletons {
    // Pull-to-refresh indicator used by NoLoginCommunityList
    val lambda1: @Composable (SwipeRefreshState, Dp) -> Unit = { state, trigger ->
        SwipeRefreshIndicator(
            state = state,
            refreshTriggerDistance = trigger,
            scale = true,
            backgroundColor = Color.White,
            contentColor = Color.Black,
        )
    }
}
