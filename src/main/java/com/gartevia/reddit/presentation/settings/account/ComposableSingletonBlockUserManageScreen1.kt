package com.gartevia.reddit.presentation.settings.account

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState

/**
 * 屏蔽用户管理页面的下拉刷新指示器
 */
internal val ComposableSingletonBlockUserManageScreen1: @Composable (SwipeRefreshState, Dp) -> Unit = { state: SwipeRefreshState, topBarHeight: Dp ->
    SwipeRefreshIndicator(
        state = state,
        refreshTriggerDistance = topBarHeight,
        scale = true,
        backgroundColor = Color.LightGray,
        contentColor = Color.Gray
    )
}
