/*
 * Shows a user's submissions in the shared SubmissionList and routes every list callback to
 * UserSubmissionViewModel. The first time this screen is composed, it starts the view model with
 * the username unless setup has already finished. It also reloads a submission whose id an earlier
 * onRefreshRequest stored. When the view model raises ResetVideoAndFetchComment, the screen waits,
 * reports the visible items to onScrollStop, and then clears the event. Sorting is fixed at BEST,
 * and the filter action does nothing.
 */
package com.gartevia.reddit.presentation.userdetail

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController

import com.zalveno.araw.models.enums.SubmissionsSorting
import com.gartevia.reddit.data.vo.CardLayout
import com.gartevia.reddit.data.vo.event.FrontPageEvent
import com.gartevia.reddit.presentation.submission.ListMoreOptionHandler
import com.gartevia.reddit.presentation.submission.SubmissionList

import com.gartevia.reddit.core.log.AppLog
import kotlinx.coroutines.delay

@Composable
fun UserSubmissionList(
    navController: NavHostController,
    username: String,
    swipeRefreshEnabled: Boolean,
    viewModel: UserSubmissionViewModel
) {

    val listState = rememberLazyListState()
    val context = LocalContext.current

    // LaunchedEffect(Unit) starts only when it enters composition, so init(username) runs once per
    // entry while initFinished is false, not on every recomposition.
    if (!viewModel.initFinished) {
        LaunchedEffect(Unit) {
            viewModel.init(username)
        }
    }

    // Keyed on the event, so a new event restarts this block and cancels any pending delay from
    // the previous one.
    LaunchedEffect(viewModel.event) {
        if (viewModel.event is FrontPageEvent.ResetVideoAndFetchComment) {
            AppLog.log("ResetVideoAndFetchComment")
            delay(500L)
            // Visible items are read after the 500 ms delay, so they reflect the list at that
            // moment rather than when the event arrived.
            viewModel.onScrollStop(listState.layoutInfo.visibleItemsInfo, listState.layoutInfo.viewportSize.height)
            // Clearing the event stops it from being handled again when this effect restarts.
            viewModel.resetEvent()
        }
    }

    LaunchedEffect(Unit) {
        // An empty updatableSubId skips the update; the value comes from onRefreshRequest below.
        if (viewModel.updatableSubId.isNotEmpty()) {
            viewModel.updateSubmission(viewModel.updatableSubId)
        }
    }

    SubmissionList(
        navController = navController,
        listState = listState,
        swipeRefreshEnabled = swipeRefreshEnabled,
        showEmptyList = false,
        itemList = viewModel.postList,
        cardLayout = viewModel.layout,
        currentSorting = SubmissionsSorting.BEST,
        onFilterClicked = {},
        onLayoutClicked = {
            // Cycles BIG_CARD -> BIG_FULL -> SMALL -> BIG_CARD
            when (viewModel.layout) {
                // Any layout other than BIG_CARD and BIG_FULL, not just SMALL, falls to BIG_CARD.
                CardLayout.BIG_CARD -> viewModel.setCardLayout(CardLayout.BIG_FULL)
                CardLayout.BIG_FULL -> viewModel.setCardLayout(CardLayout.SMALL)
                else -> viewModel.setCardLayout(CardLayout.BIG_CARD)
            }
        },
        onScrollStop = { visibleItemList, viewportHeight ->
            viewModel.onScrollStop(visibleItemList, viewportHeight)
        },
        onRefresh = {
            viewModel.refresh()
        },
        onLoadMore = { viewModel.loadMore(it) },
        onTranslate = {
            if (it.showingTranslate) {
                // showingTranslate picks the direction, so the same tap toggles between the
                // translated and original text.
                viewModel.untranslate(it)
            } else {
                viewModel.translate(it)
            }
        },
        onDownVote = { viewModel.downvote(context, it) },
        onUpVote = { viewModel.upvote(context, it) },
        onSaveSubmission = { viewModel.saveSubmission(it) },
        onSavePreviewData = { viewModel.savePreviewData(it) },
        onUpdate = { viewModel.updateSubmission() },
        moreOptionListener = ListMoreOptionHandler(context, viewModel),
        onRefreshRequest = { viewModel.updatableSubId = it },
        onPlayClicked = { viewModel.playVideo(it) },
        loadingMore = viewModel.loadingMore,
        refreshing = viewModel.refreshing,
        noMoreData = viewModel.noMoreData
    )
}
