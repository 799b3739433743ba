/*
 * Shows the signed-in user's comments as a full-screen column with a back header above a
 * pull-to-refresh list whose rows come from MeCommentViewModel. The screen starts the view model's
 * first load, then passes refresh, load-more and retry gestures back to it. The list, the
 * refreshing flag and the paging flags are read from the view model, so the composables hold only
 * scroll and swipe state. Each row is either a comment card that navigates to a post or subreddit
 * route, or a load-error or empty placeholder offering a retry.
 */
package com.gartevia.reddit.presentation.home.me.comments

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.gartevia.reddit.R
import com.gartevia.reddit.data.vo.error.EmptyDataError
import com.gartevia.reddit.data.vo.error.LoadDataError
import com.gartevia.reddit.data.vo.error.LoadMoreDataError
import com.gartevia.reddit.data.vo.wrap.CommentWrap
import com.gartevia.reddit.utils.trackScreenView
import com.gartevia.reddit.widget.contentcard.ListDataLoadErrorCard
import com.gartevia.reddit.widget.contentcard.ListDataLoadMoreErrorCard
import com.gartevia.reddit.widget.contentcard.ListEmptyDataCard
import com.gartevia.reddit.widget.contentcard.UserCommentCard
import com.gartevia.reddit.widget.custom.CommonBackHeader
import com.gartevia.reddit.widget.custom.RedditLazyColumn

@Composable
fun MeCommentsScreen(navController: NavController) {
    val viewModel: MeCommentViewModel = hiltViewModel()
    trackScreenView("MeComments")
    // Skips the first load when the view model has already finished it, for example when the user
    // comes back to this screen; LaunchedEffect(Unit) launches once each time it enters
    // composition.
    if (!viewModel.initFinished) {
        LaunchedEffect(Unit) {
            viewModel.init()
        }
    }

    Column(modifier = Modifier.fillMaxSize()) {
        CommonBackHeader(title = stringResource(id = R.string.me_comments)) { navController.navigateUp() }
        List(viewModel, navController)
    }
}

@Composable
private fun List(model: MeCommentViewModel, navController: NavController) {
    Box(modifier = Modifier.fillMaxSize()) {
        // The swipe state is rebuilt from the view model's refreshing flag, so the indicator shows
        // and hides as that flag changes; a pull only asks the view model to refresh.
        SwipeRefresh(
            state = rememberSwipeRefreshState(model.refreshing),
            onRefresh = {
                model.refresh()
            },
            modifier = Modifier.fillMaxSize(),
            indicator = meCommentsRefreshIndicator
        ) {
            // The column is given the end-of-data and loading flags, and calls loadMore itself;
            // items whose type matches no branch below draw nothing.
            RedditLazyColumn(Modifier.fillMaxSize(), state = rememberLazyListState(),
                items = model.commentList,
                noMoreData = model.noMoreData,
                loadingMore = model.loadingMore,
                loadMore = {
                    model.loadMore()
                }) { showData ->
                when (showData) {
                    is CommentWrap -> {
                        // Tapping a comment opens its post with showComment set to 0; for example
                        // subreddit "kotlin", sId "a1" and cId "b2" give
                        // "detail?r=kotlin&subId=a1&cId=b2&showComment=0".
                        UserCommentCard(
                            comment = showData.content,
                            onCommentClicked = { sId, cId ->
                                val route =
                                    "detail?r=%s&subId=%s&cId=%s&showComment=%d".format(
                                        showData.content.subreddit,
                                        sId, cId, 0
                                    )
                                navController.navigate(route)
                            },
                            onSubredditClicked = { subreddit ->
                                val route =
                                    "subredditDetail?subId=%s".format(subreddit)
                                navController.navigate(route)
                            })
                    }
                    is LoadMoreDataError -> {
                        // A retry after a failed page calls loadMore(true), while the column's own
                        // paging calls loadMore() with no argument.
                        ListDataLoadMoreErrorCard(onRetry = { model.loadMore(true) })
                    }
                    is LoadDataError -> {
                        // A failed first load and an empty result are both retried by refreshing
                        // the whole list.
                        ListDataLoadErrorCard { model.refresh() }
                    }
                    is EmptyDataError -> {
                        ListEmptyDataCard { model.refresh() }

                    }
                }
            }
        }
    }

}
