/*
 * Shows the inbox and sends the user on from each entry. When MessageViewModel reports no login,
 * MessageScreen shows a sign-in hint. Otherwise it shows messageList in a swipe-to-refresh list
 * whose rows are messages or error placeholders, and loadMore pages in more rows. Opening a row
 * marks it read, then openMessage picks the route: a comment reply goes to its post detail, while
 * a private message is stored through saveMessage before the compose page is opened with its id.
 */
package com.gartevia.reddit.presentation.home.message

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.zalveno.araw.models.Message
import com.gartevia.reddit.R
import com.gartevia.reddit.data.vo.error.EmptyDataError
import com.gartevia.reddit.data.vo.error.LoadDataError
import com.gartevia.reddit.data.vo.error.LoadMoreDataError
import com.gartevia.reddit.data.vo.wrap.RedditMessage
import com.gartevia.reddit.widget.contentcard.ListDataLoadErrorCard
import com.gartevia.reddit.widget.contentcard.ListDataLoadMoreErrorCard
import com.gartevia.reddit.widget.contentcard.ListEmptyDataCard
import com.gartevia.reddit.widget.contentcard.MessageCard
import com.gartevia.reddit.widget.custom.CommonHeader
import com.gartevia.reddit.widget.custom.RedditLazyColumn

/** The inbox tab: the signed-in user's messages, replies and mentions. */
@Composable
fun MessageScreen(navController: NavController) {
    // hiltViewModel takes the view model from the current navigation entry, so the loaded list is
    // kept while this entry stays on the back stack.
    val viewModel = hiltViewModel<MessageViewModel>()
    val context = LocalContext.current
    // init is started from an effect only while initFinished is false, so once it is true,
    // returning to this screen does not start init again.
    if (!viewModel.initFinished) {
        LaunchedEffect(Unit) { viewModel.init() }
    }
    Column(
        Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
    ) {
        CommonHeader {
            Text(
                text = stringResource(R.string.inbox_title),
                style = MaterialTheme.typography.h6,
                color = MaterialTheme.colors.onPrimary,
            )
        }
        // Without a login, only a tappable hint is shown, which opens the auth route; no list is
        // built.
        if (!viewModel.isLogin) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
                Text(
                    text = stringResource(R.string.common_no_login_hint),
                    modifier = Modifier
                        .padding(top = 80.dp)
                        .clickable { navController.navigate("auth") }
                        .padding(12.dp),
                    color = MaterialTheme.colors.primary,
                    style = MaterialTheme.typography.button
                )
            }
        } else SwipeRefresh(
            state = rememberSwipeRefreshState(viewModel.refreshing),
            onRefresh = { viewModel.refresh() },
            modifier = Modifier.fillMaxSize(),
            indicator = { state, trigger ->
                SwipeRefreshIndicator(state = state, refreshTriggerDistance = trigger)
            }
        ) {
            // Tapping a card marks it with true, the same flag the menu passes for an unread
            // message, before opening it. EmptyDataError and LoadDataError refresh the whole list,
            // while LoadMoreDataError retries paging with loadMore(true).
            RedditLazyColumn(
                modifier = Modifier.fillMaxWidth(),
                state = rememberLazyListState(),
                items = viewModel.messageList,
                loadMore = { viewModel.loadMore() },
                loadingMore = viewModel.loadingMore,
                noMoreData = viewModel.noMoreData,
            ) { item ->
                when (item) {
                    is RedditMessage -> MessageCard(
                        message = item.message,
                        onCardClick = {
                            viewModel.markAsRead(item, true)
                            openMessage(navController, viewModel, item.message)
                        },
                        onMarkAsRead = { isUnread -> viewModel.markAsRead(item, isUnread) },
                        onDelete = { viewModel.delete(item) },
                        onBlock = { viewModel.block(context, it) }
                    )
                    is EmptyDataError -> ListEmptyDataCard { viewModel.refresh() }
                    is LoadDataError -> ListDataLoadErrorCard { viewModel.refresh() }
                    is LoadMoreDataError -> ListDataLoadMoreErrorCard { viewModel.loadMore(true) }
                }
            }
        }
    }
}

/**
 * A comment reply or mention opens its comment in the post ("/r/sub/comments/post/title/comment/");
 * a private message opens the answer page, which reads the message that is saved here.
 */
private fun openMessage(navController: NavController, viewModel: MessageViewModel, message: Message) {
    if (message.isComment) {
        // The context starts with "/". For example, "/r/sub/comments/p1/title/c1/" splits into "",
        // "r", "sub", "comments", "p1", "title", "c1", "", and indexes 2, 4 and 6 pick sub, p1 and
        // c1.
        val segments = message.context.split("/")
        // On this path showComment is always 1.
        navController.navigate(
            "detail?r=%s&subId=%s&cId=%s&showComment=%d".format(segments[2], segments[4], segments[6], 1)
        )
    } else {
        // Saved first, so that the compose page can look the message up by the msgId in the route.
        viewModel.saveMessage(message)
        // A null icon is formatted by %s into the text "null", which the compose screen treats as
        // no icon.
        navController.navigate("messageCompose?from=%s&msgId=%s&icon=%s".format(message.author, message.id, null))
    }
}
