/*
 * Shows the user's saved comments in a pull-to-refresh list that loads more pages as it scrolls. A
 * view model from Hilt holds the list and its refreshing, loading-more and no-more-data flags,
 * which this composable reads to draw the list. Swiping, scrolling and the error cards call back
 * into that view model. Each list item is drawn by its runtime type: a comment card, or a card for
 * an error or an empty list.
 */
package com.gartevia.reddit.presentation.home.me.saved

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.gartevia.reddit.data.vo.error.EmptyDataError
import com.gartevia.reddit.data.vo.error.LoadDataError
import com.gartevia.reddit.data.vo.error.LoadMoreDataError
import com.gartevia.reddit.data.vo.wrap.CommentWrap
import com.gartevia.reddit.widget.contentcard.ListDataLoadErrorCard
import com.gartevia.reddit.widget.contentcard.ListDataLoadMoreErrorCard
import com.gartevia.reddit.widget.contentcard.ListEmptyDataCard
import com.gartevia.reddit.widget.contentcard.UserCommentCard
import com.gartevia.reddit.widget.custom.RedditLazyColumn

@Composable
fun SavedCommentList(navController: NavController) {
    val viewModel: SavedCommentViewModel = hiltViewModel()
    // The view model outlives this screen, so the check stops a second init when the user
    // navigates back. LaunchedEffect(Unit) runs init only once while this branch stays in
    // composition.
    if (!viewModel.initFinished) {
        LaunchedEffect(Unit) {
            viewModel.init()
        }
    }
    Box(modifier = Modifier.fillMaxSize()) {
        // The indicator follows viewModel.refreshing, so refresh is expected to set that flag and
        // clear it when done.
        SwipeRefresh(
            state = rememberSwipeRefreshState(viewModel.refreshing),
            onRefresh = { viewModel.refresh() },
            modifier = Modifier.fillMaxSize(),
            swipeEnabled = true,
            indicator = { state, trigger ->
                SwipeRefreshIndicator(state, trigger)
            }) {
            // The column calls loadMore near the end of the list; loadingMore and noMoreData let
            // it show a footer or stop asking for more.
            RedditLazyColumn(
                modifier = Modifier.fillMaxSize(), rememberLazyListState(), viewModel.commentList,
                loadMore = { viewModel.loadMore() }, loadingMore = viewModel.loadingMore,
                noMoreData = viewModel.noMoreData) { data ->
                when (data) {
                    is CommentWrap -> {
                        // For subreddit kotlin, sId abc and cId xyz, the route is
                        // detail?r=kotlin&subId=abc&cId=xyz&showComment=0.
                        UserCommentCard(
                            data.content,
                            { sId, cId ->
                                navController.navigate(
                                    "detail?r=%s&subId=%s&cId=%s&showComment=%d".format(
                                        data.content.subreddit, sId, cId, 0
                                    )
                                )
                            },
                            { subreddit ->
                                navController.navigate("subredditDetail?subId=%s".format(subreddit))
                            }
                        )
                    }
                    is LoadMoreDataError -> {
                        // A retry passes true to loadMore, unlike the plain scroll-triggered call.
                        ListDataLoadMoreErrorCard(
                            onRetry = { viewModel.loadMore(true) })
                    }
                    is LoadDataError -> {
                        // A failed first load and an empty list both recover through a full
                        // refresh, not loadMore.
                        ListDataLoadErrorCard { viewModel.refresh() }
                    }
                    is EmptyDataError -> {
                        ListEmptyDataCard { viewModel.refresh() }
                    }
                }
            }
        }
    }
}
