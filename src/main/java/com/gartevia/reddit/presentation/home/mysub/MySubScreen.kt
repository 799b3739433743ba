/*
 * Builds the MySub screen: it gets two scoped view models, records a "MySub" screen view, starts
 * MySubViewModel once, then stacks a header above one of two community lists. Which list shows
 * depends on MySubViewModel.isLogin. That value is Compose state, so a login change recomposes the
 * screen and swaps the list. A tap in either list opens the subreddit detail route; only the
 * logged-in path saves the community first.
 */
package com.gartevia.reddit.presentation.home.mysub

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.gartevia.reddit.R
import com.gartevia.reddit.presentation.community.CommunityList
import com.gartevia.reddit.presentation.community.CommunityListViewModel
import com.gartevia.reddit.utils.trackScreenView
import com.gartevia.reddit.widget.custom.CommonHeader
import com.sebaslogen.resaca.hilt.hiltViewModelScoped

@Composable
fun MySubScreen(navController: NavController) {
    val viewModel = hiltViewModelScoped<CommunityListViewModel>()
    val mySubViewModel = hiltViewModelScoped<MySubViewModel>()
    trackScreenView("MySub")
    // initialized is a plain field, so setting it causes no recomposition. The check stops init
    // from launching a second collector when the screen re-enters composition with the same scoped
    // view model.
    if (!mySubViewModel.initialized) {
        LaunchedEffect(Unit) {
            mySubViewModel.init()
        }
    }
    Column(
        Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background),
    ) {
        Header()
        if (mySubViewModel.isLogin) {
            CommunityList(viewModel) {
                // The community is saved before navigating, so the save call is made before the
                // detail screen opens.
                viewModel.saveCommunity(it)
                // The display name fills the subId query argument, e.g. "kotlin" gives
                // "subredditDetail?subId=kotlin".
                navController.navigate("subredditDetail?subId=%s".format(it.displayName))
            }
        } else {
            NoLoginCommunityList {
                navController.navigate("subredditDetail?subId=%s".format(it.displayName))
            }
        }
    }
}

@Composable
private fun Header() {
    CommonHeader(
        Modifier.padding(10.dp),
    ) {
        Text(
            text = stringResource(R.string.subreddit_title),
            style = MaterialTheme.typography.h6,
            color = MaterialTheme.colors.onPrimary,
        )
        // The weighted spacer takes the leftover header width, which keeps the title at the start.
        Spacer(
            Modifier.weight(1f),
        )
    }
}
