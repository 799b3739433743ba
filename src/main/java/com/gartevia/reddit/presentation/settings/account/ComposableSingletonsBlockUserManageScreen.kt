/*
 * Holds the swipe-refresh indicator lambda of the blocked-user screen as one shared instance.
 */
package com.gartevia.reddit.presentation.settings.account

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.unit.Dp

import com.google.accompanist.swiperefresh.SwipeRefreshState

/**
 * 屏蔽用户管理页面的可组合 lambda
 */
internal object `ComposableSingletons$BlockUserManageScreenKt` {
    /**
     * Wraps the indicator lambda under a fixed key with tracking off. It is then cast to a
     * function of state, height, Composer and Int.
     */
    internal val `lambda-1`: Function4<SwipeRefreshState, Dp, Composer, Int, Unit> =
        composableLambdaInstance(
            1868322076,
            false,
            ComposableSingletonBlockUserManageScreen1,
        ) as Function4<SwipeRefreshState, Dp, Composer, Int, Unit>
}
