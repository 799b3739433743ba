/*
 * Shows people search results for a keyword inside a pull-to-refresh container, driven entirely by
 * PeopleSearchViewModel state. The view model is initialised with the keyword first. Its flags
 * then choose between an error card, an empty card or a paged list of redditors. Refresh, retry,
 * paging and subscribe call back into the view model, while tapping a card navigates through the
 * NavController.
 */
package com.gartevia.reddit.presentation.search.people

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.gartevia.reddit.data.vo.wrap.RedditorWrap
import com.gartevia.reddit.widget.contentcard.ListDataLoadErrorCard
import com.gartevia.reddit.widget.contentcard.ListEmptyDataCard
import com.gartevia.reddit.widget.contentcard.SearchPeopleCard
import com.gartevia.reddit.widget.custom.RedditLazyColumn

@Composable
internal fun PeopleSearch(
	keyword: String,
	navController: NavController,
	viewModel: PeopleSearchViewModel
) {
	// Keyed on Unit, so init runs only on first composition; a later change of keyword does not
	// re-run it.
	LaunchedEffect(Unit) {
		viewModel.init(keyword)
	}
	Box(modifier = Modifier.fillMaxSize()) {
		// The indicator shows while the view model's refreshing flag is true.
		SwipeRefresh(
			state = rememberSwipeRefreshState(viewModel.refreshing),
			onRefresh = {
				viewModel.refresh()
			},
			modifier = Modifier.fillMaxSize(),
			indicator = { state, trigger ->
				SwipeRefreshIndicator(
					state,
					trigger,
					scale = true,
					backgroundColor = Color.White,
					contentColor = Color.Black
				)
			}
		) {
			Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
				// Error is checked before empty, so if both flags are set the error card is shown.
				if (viewModel.showError) {
					ListDataLoadErrorCard {
						viewModel.refresh()
					}
				} else if (viewModel.showEmpty) {
					ListEmptyDataCard {
						viewModel.refresh()
					}
				} else {
					RedditLazyColumn(
						Modifier.fillMaxSize(),
						rememberLazyListState(),
						viewModel.redditorList,
						{
							viewModel.loadMore()
						},
						viewModel.loadingMore,
						viewModel.noMoreData,
						PaddingValues(vertical = 12.dp)
					) { data: Any ->
						if (data is RedditorWrap) {
							SearchPeopleCard(
								data,
								{
									// For a fullname of abc the route becomes
									// userDetail?username=abc.
									val route = "userDetail?username=%s".format(data.redditor.fullname)
									navController.navigate(route)
								},
								{
									viewModel.subscribe(data)
								}
							)
						}
					}
				}
			}
		}
	}
}
