/*
 * Shows subreddit search results for a keyword in a pull-to-refresh grid backed by
 * CommunitySearchViewModel. The first composition calls init(keyword). Swiping, the error card's
 * retry and the empty card's refresh all call refresh(), and the grid calls loadMore() for further
 * pages. The view model's flags choose between the error card, the empty card and the grid.
 * Tapping a result navigates to the subreddit detail route.
 */
package com.gartevia.reddit.presentation.search.community

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.zalveno.araw.models.Subreddit
import com.gartevia.reddit.widget.contentcard.ListDataLoadErrorCard
import com.gartevia.reddit.widget.contentcard.ListEmptyDataCard
import com.gartevia.reddit.widget.contentcard.SearchSubredditCard
import com.gartevia.reddit.widget.custom.RedditLazyGrid

@Composable
fun CommunitySearch(
    keyword: String,
    navController: NavController,
    viewModel: CommunitySearchViewModel
) {

    // Keyed on Unit, so init runs once when this composable enters composition and does not run
    // again if keyword later changes.
    LaunchedEffect(key1 = Unit, block = {
        viewModel.init(keyword)
    })

    Box(modifier = Modifier.fillMaxSize()) {
        // The indicator state is rebuilt from viewModel.refreshing on each recomposition, so the
        // spinner follows the view model rather than the gesture alone.
        SwipeRefresh(
            state = rememberSwipeRefreshState(viewModel.refreshing),
            onRefresh = {
                viewModel.refresh()
            },
            modifier = Modifier.fillMaxSize(),
            indicator = { state, trigger ->
                SwipeRefreshIndicator(state = state, refreshTriggerDistance = trigger)
            }
        ) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                // Error takes precedence over empty, and the grid is shown only when neither flag
                // is set.
                if (viewModel.showError) {
                    ListDataLoadErrorCard(onRetry = { viewModel.refresh() })
                } else if (viewModel.showEmpty) {
                    ListEmptyDataCard(onRefresh = { viewModel.refresh() })
                } else {
                    RedditLazyGrid(
                        modifier = Modifier.fillMaxSize(),
                        state = rememberLazyGridState(),
                        items = viewModel.subredditList,
                        noMoreData = viewModel.noMoreData,
                        loadingMore = viewModel.loadingMore,
                        loadMore = {
                            viewModel.loadMore()
                        }
                    ) {
                        // Only Subreddit items get a card; any other item renders nothing.
                        when (it) {
                            is Subreddit -> {
                                SearchSubredditCard(it) {
                                    // The placeholder takes the display name, so "kotlin" gives
                                    // the route subredditDetail?subId=kotlin.
                                    navController.navigate("subredditDetail?subId=%s".format(it.displayName))
                                }
                            }
                        }

                    }
                }
            }
        }
    }
}
