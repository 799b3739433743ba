/*
 * Shows subreddits to a user who is not logged in, with data coming from a view model that this
 * composable's lifetime scopes. On first composition it starts the view model's loading once. It
 * then shows one of three views: an error card, an empty card, or a pull-to-refresh grid. Retrying
 * on either card and pulling the grid all call the same `refresh`. Tapping a card first tells the
 * view model, then passes the subreddit to the caller.
 */
package com.gartevia.reddit.presentation.home.mysub

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import com.zalveno.araw.models.base.SubredditData
import com.gartevia.reddit.widget.contentcard.ListDataLoadErrorCard
import com.gartevia.reddit.widget.contentcard.ListEmptyDataCard
import com.gartevia.reddit.widget.contentcard.SubredditCard
import com.gartevia.reddit.widget.custom.RedditLazyGrid
import com.sebaslogen.resaca.hilt.hiltViewModelScoped
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

@Composable
fun NoLoginCommunityList (
    onClick: (SubredditData)-> Unit
){
    val viewModel: NoLoginCommunityListViewModel = hiltViewModelScoped()

    val lazyGridState = rememberLazyGridState()

    // The flag check keeps `init` from being launched again once loading has finished.
    // `LaunchedEffect(Unit)` runs its block only when it enters composition.
    if ( !viewModel.initFinished ){
        LaunchedEffect(Unit){
            viewModel.init()
        }
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The error state wins over the empty state, so an error is shown even when the list is
        // also empty.
        if (viewModel.showError) {
            ListDataLoadErrorCard {
                viewModel.refresh()
            }
        } else if (viewModel.showEmpty) {
            ListEmptyDataCard {
                viewModel.refresh()
            }
        } else {
            // The spinner follows `viewModel.refreshing`. Its background is white on a light theme
            // and black on a dark one.
            SwipeRefresh(
                state = rememberSwipeRefreshState(isRefreshing = viewModel.refreshing),
                onRefresh = { viewModel.refresh() },
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colors.background),
                indicator = { state, indicatorHeight ->
                    SwipeRefreshIndicator(
                        state = state,
                        refreshTriggerDistance = indicatorHeight,
                        backgroundColor = if (MaterialTheme.colors.isLight) Color.White else Color.Black,
                        contentColor = MaterialTheme.colors.primary
                    )
                }

            ) {
                // These arguments are positional, so their order must match `RedditLazyGrid`'s
                // parameters. The items and the load-more flag come from the view model.
                RedditLazyGrid(
                    Modifier.fillMaxSize(),
                    PaddingValues(9.dp, 9.dp, 9.dp, 64.dp),
                    2,
                    lazyGridState,
                    viewModel.subredditList,
                    {},
                    viewModel.loadingMore,
                    true
                ) { subreddit ->
                    SubredditCard(subreddit = subreddit.subreddit){
                        // `saveCommunity` runs before `onClick`, so the view model sees the tap
                        // whatever the caller then does.
                        viewModel.saveCommunity(it)
                        onClick(it)
                    }
                }
            }
        }
    }
}
