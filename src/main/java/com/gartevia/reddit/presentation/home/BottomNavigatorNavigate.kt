package com.gartevia.reddit.presentation.home

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder

internal class BottomNavigatorNavigate(private val navController: NavController) : (NavOptionsBuilder) -> Unit {
    override fun invoke(navigate: NavOptionsBuilder) {
        // Popping to the graph's start route, saving the popped tab's state, keeps tab switches
        // from stacking; a graph with no start route skips the pop.
        navController.graph.startDestinationRoute?.let { route ->
            navigate.popUpTo(route) {
                saveState = true
            }
        }
        navigate.launchSingleTop = true
        // Single top avoids duplicate copies of a tab, and restoreState brings back a tab's saved
        // state when it is reopened.
        navigate.restoreState = true
    }
}
