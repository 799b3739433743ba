/*
 * Draws the community screen from CommunityListViewModel's flags and list. It starts the first
 * load, then shows an error card, an empty card, or a swipe-to-refresh grid of subreddit cards
 * that can ask the view model for more data. Both cards and the pull gesture call the same
 * refresh, and a tapped card's subreddit goes up through onClick.
 */
package com.gartevia.reddit.presentation.community

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.zalveno.araw.models.base.SubredditData
import com.gartevia.reddit.widget.contentcard.ListDataLoadErrorCard
import com.gartevia.reddit.widget.contentcard.ListEmptyDataCard
import com.gartevia.reddit.widget.contentcard.SubredditCard
import com.gartevia.reddit.widget.custom.RedditLazyGrid

@Composable
fun CommunityList(
    viewModel: CommunityListViewModel,
    onClick: (SubredditData) -> Unit,
) {

    // The grid state is remembered here, outside the when branches, so the scroll position is kept
    // while the error or empty card replaces the grid.
    val lazyGridState = rememberLazyGridState()

    // The Unit key runs the effect once each time it enters composition, not on every
    // recomposition. Once initFinished turns true, the effect leaves composition and init is not
    // called again.
    if (!viewModel.initFinished) {
        LaunchedEffect(Unit) { viewModel.init() }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The order of checks matters: when showError and showEmpty are both true, the error card
        // wins.
        when {
            viewModel.showError -> {
                ListDataLoadErrorCard { viewModel.refresh() }

            }
            viewModel.showEmpty -> {
                ListEmptyDataCard { viewModel.refresh() }
            }

            else -> {

                SwipeRefresh(
                    state = rememberSwipeRefreshState(viewModel.refreshing),
                    onRefresh = { viewModel.refresh() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colors.background),
                    indicator = { state, refreshTriggerDistance ->
                        SwipeRefreshIndicator(
                            state = state,
                            refreshTriggerDistance = refreshTriggerDistance,
                            scale = true,
                            backgroundColor = Color.White,
                            contentColor = Color.Black
                        )
                    },
                ) {

                    RedditLazyGrid(
                        modifier = Modifier.fillMaxWidth(),
                        contentPadding = PaddingValues(start = 9.dp, top = 9.dp, end = 9.dp, bottom = 64.dp),
                        itemCount = 2,
                        state = lazyGridState,
                        items = viewModel.subredditList,
                        loadMore = { viewModel.loadMore() },
                        loadingMore = viewModel.loadingMore,
                        noMoreData = viewModel.noMoreData
                    ) { subreddit ->
                        SubredditCard(
                            subreddit = subreddit.subreddit,
                            onClick = { onClick(it) }
                        )
                    }

                }
            }
        }

    }


}
