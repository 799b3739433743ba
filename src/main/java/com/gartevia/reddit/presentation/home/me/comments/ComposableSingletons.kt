package com.gartevia.reddit.presentation.home.me.comments

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState
import androidx.compose.ui.graphics.Color

/**
 * pull to refresh indicator of the comment list
 */
internal val meCommentsRefreshIndicator: @Composable (SwipeRefreshState, Dp) -> Unit =
    { state, refreshTrigger ->
        SwipeRefreshIndicator(
            state = state,
            refreshTriggerDistance = refreshTrigger,
            scale = true,
            backgroundColor = Color.White,
            contentColor = Color.Black
        )
    }
