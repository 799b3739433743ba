/*
 * Shows a user's comments as a paginated list with pull-to-refresh, driven by
 * UserCommentViewModel. On first composition it calls viewModel.init with the username, and hands
 * refresh and pagination off to the view model. The view model's refreshing, loadingMore and
 * noMoreData flags drive the indicators. Each list entry is either a comment or an error or empty
 * marker, and the marker type decides which retry action is offered. Tapping a comment or a
 * subreddit navigates through the NavController.
 */
package com.gartevia.reddit.presentation.userdetail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.gartevia.reddit.data.vo.error.EmptyDataError
import com.gartevia.reddit.data.vo.error.LoadDataError
import com.gartevia.reddit.data.vo.error.LoadMoreDataError
import com.gartevia.reddit.data.vo.wrap.CommentWrap
import com.gartevia.reddit.widget.contentcard.ListDataLoadErrorCard
import com.gartevia.reddit.widget.contentcard.ListDataLoadMoreErrorCard
import com.gartevia.reddit.widget.contentcard.ListEmptyDataCard
import com.gartevia.reddit.widget.contentcard.UserCommentCard
import com.gartevia.reddit.widget.custom.RedditLazyColumn
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

@Composable
fun UserCommentList(navController: NavController, username: String, swipeRefreshEnabled: Boolean, viewModel: UserCommentViewModel) {

    // LaunchedEffect(Unit) runs only once per entry into composition. The initFinished check keeps
    // a later re-entry from calling init again once the view model has been set up.
    if (!viewModel.initFinished) {
        LaunchedEffect(Unit) {
            viewModel.init(username = username)
        }
    }

    Box(modifier = Modifier.fillMaxWidth()) {
        // The refresh state is rebuilt from viewModel.refreshing on every recomposition.
        // swipeEnabled comes from the caller, so a parent can turn off the gesture.
        SwipeRefresh(
            state = rememberSwipeRefreshState(isRefreshing = viewModel.refreshing),
            onRefresh = {
                viewModel.refresh()
            },
            modifier = Modifier.fillMaxWidth(),
            swipeEnabled = swipeRefreshEnabled,
            indicator = { state, trigger ->
                SwipeRefreshIndicator(state = state, refreshTriggerDistance = trigger)
            }
        ) {
            // Items are mixed types and rowContent dispatches on their class. Any type not matched
            // below renders nothing, because the when has no else branch.
            RedditLazyColumn(
                modifier = Modifier.fillMaxWidth(),
                state = rememberLazyListState(),
                items = viewModel.commentList,
                loadMore = {
                    viewModel.loadMore()
                },
                loadingMore = viewModel.loadingMore,
                noMoreData = viewModel.noMoreData,
                rowContent = { data ->
                    when (data) {
                        is CommentWrap -> {
                            // The detail route takes the subreddit from the comment itself, while
                            // sId and cId come from the card callback. showComment is always
                            // formatted as 0.
                            UserCommentCard(
                                comment = data.content,
                                onCommentClicked = { sId, cId ->
                                    navController.navigate("detail?r=%s&subId=%s&cId=%s&showComment=%d".format(data.content.subreddit, sId, cId, 0))
                                },
                                onSubredditClicked = { subreddit ->
                                    navController.navigate("subredditDetail?subId=%s".format(subreddit))
                                }
                            )
                        }
                        is LoadMoreDataError -> {
                            // A retry here calls loadMore with true, while the scroll-triggered
                            // loadMore above passes no argument.
                            ListDataLoadMoreErrorCard(
                                onRetry = {
                                    viewModel.loadMore(true)
                                },
                            )
                        }

                        is LoadDataError -> {
                            // When the initial load fails, the retry reloads the whole list
                            // through refresh rather than loading the next page.
                            ListDataLoadErrorCard(
                                onRetry = {
                                    viewModel.refresh()
                                }
                            )
                        }

                        is EmptyDataError -> {
                            // An empty result offers the same full refresh as a load failure.
                            ListEmptyDataCard(
                                onRefresh = {
                                    viewModel.refresh()
                                }
                            )
                        }
                    }
                },
            )
        }
    }
}
