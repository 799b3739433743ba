/*
 * Fills the subscriptions tab as a navigation destination by delegating to MySubScreen; neither
 * the animation scope nor the back stack entry reaches the screen, only the navigation controller
 * does.
 */
package com.gartevia.reddit.presentation.home

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.gartevia.reddit.presentation.home.mysub.MySubScreen

internal class HomeScreenMySubContent(private val navController: NavController) :
    @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedVisibilityScope,
        entry: NavBackStackEntry,
    ) {
        MySubScreen(navController)
    }
}
