/*
 * Holds one composable lambda that draws the swipe-to-refresh indicator, using the state and
 * padding it is given, with scaling on, a white background and black content.
 */
package com.gartevia.reddit.presentation.search.community

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState

internal object ComposableSingletons {
    /**
     * Declared as a var, so the stored lambda can be replaced later.
     */
    internal var lambda_1: @Composable (SwipeRefreshState, Dp) -> Unit = { it: SwipeRefreshState, padding: Dp ->
        SwipeRefreshIndicator(
            it,
            padding,
            scale = true,
            backgroundColor = Color.White,
            contentColor = Color.Black,
        )
    }

}
