/*
 * Renders a list of subreddit entries from a CommunityListViewModel under a back header, showing
 * an error card, an empty card or a paged, pull-to-refresh list according to the view model's
 * flags. The error and empty cards and the swipe gesture all call refresh, and the list calls
 * loadMore when it needs more items. Tapping an entry opens a user detail route built from its
 * display name, and its action calls subscribe.
 */
package com.gartevia.reddit.presentation.home.me.following

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController

import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

import com.gartevia.reddit.R
import com.gartevia.reddit.data.vo.SubredditWrap
import com.gartevia.reddit.presentation.community.CommunityListViewModel
import com.gartevia.reddit.utils.trackScreenView
import com.gartevia.reddit.widget.contentcard.ListDataLoadErrorCard
import com.gartevia.reddit.widget.contentcard.ListEmptyDataCard
import com.gartevia.reddit.widget.contentcard.UserListItemCard
import com.gartevia.reddit.widget.custom.CommonBackHeader
import com.gartevia.reddit.widget.custom.RedditLazyColumn
import com.sebaslogen.resaca.hilt.hiltViewModelScoped

@Composable
fun MeFollowingScreen(navController: NavController) {
    // The resaca scoped getter keeps one view model instance for this composable across
    // recompositions, so its list and flags persist while the screen stays composed.
    val viewModel = hiltViewModelScoped<CommunityListViewModel>()
    trackScreenView("MeFollowing")
    // Keying on Unit runs init only when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { viewModel.init(true) }
    Column(
        Modifier
            .fillMaxSize()
    ) {
        CommonBackHeader(stringResource(R.string.me_following)) { navController.popBackStack() }
        Box(
            Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.TopCenter
        ) {
            // Error is checked first, so it wins when both flags are set, and the list shows only
            // when neither is.
            when {
                viewModel.showError -> ListDataLoadErrorCard { viewModel.refresh() }
                viewModel.showEmpty -> ListEmptyDataCard { viewModel.refresh() }
                else -> List(viewModel, navController)
            }
        }
    }
}

@Composable
private fun List(viewModel: CommunityListViewModel, navController: NavController) {
    Box(
        Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
    ) {
        // The state is rebuilt from viewModel.refreshing on each composition, so the spinner
        // follows the view model rather than the gesture alone.
        SwipeRefresh(
            state = rememberSwipeRefreshState(viewModel.refreshing),
            onRefresh = {
                viewModel.refresh()
            },
            modifier = Modifier.fillMaxSize(),
            indicator = { state, trigger ->
                SwipeRefreshIndicator(
                    state = state,
                    refreshTriggerDistance = trigger,
                    scale = true,
                    backgroundColor = Color.White,
                    contentColor = Color.Black
                )
            }
        ) {
            // The list receives the items, the load-more callback, and the loadingMore and
            // noMoreData flags that drive its footer; items that are not a SubredditWrap render
            // nothing.
            RedditLazyColumn(
                Modifier.fillMaxSize(),
                rememberLazyListState(),
                viewModel.subredditList,
                { viewModel.loadMore() },
                viewModel.loadingMore,
                viewModel.noMoreData
            ) { data ->
                if (data is SubredditWrap) {
                    UserListItemCard(
                        data,
                        {
                            // Strip the "u_" prefix to get the username
                            val username = data.subreddit.displayName.removePrefix("u_")
                            // For example, a display name of "u_example" yields
                            // "userDetail?username=example". A name without the prefix passes
                            // through unchanged.
                            navController.navigate(String.format("userDetail?username=%s", username))
                        },
                        { viewModel.subscribe(data) }
                    )
                }
            }
        }
    }
}
