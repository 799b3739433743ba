/*
 * Fills the Me tab as a navigation destination by delegating to MeScreen; of the destination's
 * scope and back stack entry, neither reaches the screen, only the navigation controller does.
 */
package com.gartevia.reddit.presentation.home

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.gartevia.reddit.presentation.home.me.MeScreen

internal class HomeScreenMeContent(private val navController: NavController) :
    @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedVisibilityScope,
        entry: NavBackStackEntry,
    ) {
        MeScreen(navController)
    }
}
