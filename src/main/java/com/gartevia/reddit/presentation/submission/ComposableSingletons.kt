package com.gartevia.reddit.presentation.submission

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState

// Pull-to-refresh indicator used by the submission list.
internal val submissionListRefreshIndicator: @Composable (SwipeRefreshState, Dp) -> Unit =
    { state, refreshTrigger ->
        SwipeRefreshIndicator(
            state = state,
            refreshTriggerDistance = refreshTrigger,
            scale = true,
            backgroundColor = Color.White,
            contentColor = Color.Black,
        )
    }
