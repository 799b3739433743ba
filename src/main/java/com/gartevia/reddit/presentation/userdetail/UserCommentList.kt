/*
 * Shows a user's comments as a pull-to-refresh list of cards. UserCommentList reads the list from
 * the State it is given, so it recomposes whenever the caller replaces that value. Each Comment is
 * drawn by PostCard, and its tap callback is wired straight to onTapCommentThread.
 */
package com.gartevia.reddit.presentation.userdetail

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.zalveno.araw.models.Comment

@Composable
fun UserCommentList(
    data: State<List<Comment>>,
    pullState: SwipeRefreshState,
    onTapCommentThread: (String) -> Unit,
) = SwipyPostListColumn {
    Surface(
        color = MaterialTheme.colors.surface,
    ) {
        // onRefresh does nothing here, so a pull only shows the white-on-black scaled indicator,
        // and whether it spins is decided by the caller-owned pullState.
        ZeroPaddingRecyclerList(
            items = data.value,
            state = pullState,
            onRefresh = {},
            indicator = { state, trigger ->
                SwipeRefreshIndicator(
                    state = state,
                    refreshTriggerDistance = trigger,
                    scale = true,
                    backgroundColor = Color.White,
                    contentColor = Color.Black,
                )
            },
        ) {
            PostCard(onTapPostCard = onTapCommentThread, item = it)
        }
    }
}

/**
 * The preview shows two copies of the same sample comment in remembered state, with a swipe state
 * that is not refreshing, inside the app theme.
 */
@Preview
@Composable
private fun UserCommentListPreview() {
    RedditTheme {
        UserCommentList(
            remember { mutableStateOf(listOf(PostCommentPreviewProvider.comment, PostCommentPreviewProvider.comment)) },
            rememberSwipeRefreshState(false),
            onTapCommentThread = {},
        )
    }
}
