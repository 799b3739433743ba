/*
 * Handles a community picked in the subreddit sheet: stores it through the view model, navigates
 * to its post route, and clears the sheet's visibility flag a second later on the given coroutine
 * scope.
 */
package com.gartevia.reddit.presentation.home

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.zalveno.araw.models.base.SubredditData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class HomeScreenSubredditSelected(
    private val scope: CoroutineScope,
    private val homeViewModel: HomeViewModel,
    private val navController: NavController,
    private val showSubredditBottomSheet: MutableState<Boolean>,
) : (SubredditData) -> Unit {
    override fun invoke(community: SubredditData) {
        // Close the sheet only after a short delay
        scope.launch {
            // Launch returns at once, so saving and navigation run before this delay ends; if the
            // scope is cancelled first, the flag stays true.
            delay(1_000L)
            showSubredditBottomSheet.value = false
        }
        homeViewModel.saveCommunity(community)
        // A community whose display name is "kotlin" gives the route "post?cId=kotlin"; the name
        // is inserted exactly as it stands.
        val route = "post?cId=%s".format(community.displayName)
        navController.navigate(route)
    }
}
