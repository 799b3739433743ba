/*
 * Shows the user's saved posts by connecting a Hilt-provided SavedSubmissionViewModel to the
 * shared SubmissionList composable. The view model holds the post list, paging flags, card layout
 * and a pending event. The composable reads those values and sends each user action (vote,
 * translate, save, refresh, load more, play) back to view-model methods. On composition, effects
 * run a one-time init, react to a reset event by re-reporting the visible items, and refresh one
 * submission whose id was stored through onRefreshRequest.
 */
package com.gartevia.reddit.presentation.home.me.saved

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import com.gartevia.reddit.core.log.AppLog

import com.zalveno.araw.models.enums.SubmissionsSorting
import com.gartevia.reddit.data.vo.CardLayout
import com.gartevia.reddit.data.vo.event.FrontPageEvent
import com.gartevia.reddit.presentation.submission.ListMoreOptionHandler
import com.gartevia.reddit.presentation.submission.SubmissionList

import kotlinx.coroutines.delay

@Composable
fun SavedSubmissionList(
    navController: NavController,
) {
    val viewModel: SavedSubmissionViewModel = hiltViewModel()
    val state = rememberLazyListState()
    val context = LocalContext.current

    // The flag check keeps init from running again when this composable re-enters composition with
    // a view model that already finished it.
    if (!viewModel.initFinished) {
        LaunchedEffect(Unit, block = {
            viewModel.init()
        })
    }

    // This is keyed on the event, so each new event restarts the block and cancels any pending
    // delay.
    LaunchedEffect(viewModel.event, block = {
        if (viewModel.event is FrontPageEvent.ResetVideoAndFetchComment) {
            AppLog.log("ResetVideoAndFetchComment")
            // Waiting half a second gives the list time to settle before its visible items are
            // read.
            delay(500L)
            // This reuses the normal scroll-stop path with the current visible items and viewport
            // height.
            viewModel.onScrollStop(state.layoutInfo.visibleItemsInfo, state.layoutInfo.viewportSize.height)
            viewModel.resetEvent()
        }
    })

    // An empty id means no refresh was requested through onRefreshRequest, so nothing is updated.
    LaunchedEffect(Unit, block = {
        if (viewModel.updatableSubId.isNotEmpty()) {
            viewModel.updateSubmission(viewModel.updatableSubId)
        }
    })

    val successListener: () -> Unit = {

    }

    // Cycles BIG_CARD -> BIG_FULL -> SMALL -> BIG_CARD
    val onLayoutChange: () -> Unit = {
        viewModel.setCardLayout(
            if (viewModel.layout == CardLayout.BIG_CARD) CardLayout.BIG_FULL
            else if (viewModel.layout == CardLayout.BIG_FULL) CardLayout.SMALL
            else CardLayout.BIG_CARD
        )
    }

    // Saved posts show as in the feed (showHiddenSubmission would show only hidden ones), and
    // their sorting is fixed, so the filter does nothing.
    SubmissionList(
        navController = navController,
        listState = state,
        refreshing = viewModel.refreshing,
        showEmptyList = false,
        noMoreData = viewModel.noMoreData,
        loadingMore = viewModel.loadingMore,
        itemList = viewModel.postList,
        cardLayout = viewModel.layout,
        currentSorting = SubmissionsSorting.BEST,
        onFilterClicked = {},
        onLayoutClicked = onLayoutChange,
        onScrollStop = viewModel::onScrollStop,
        onRefresh = viewModel::refresh,
        onLoadMore = viewModel::loadMore,
        onTranslate = { if (it.showingTranslate) viewModel.untranslate(it) else viewModel.translate(it) },
        onDownVote = { viewModel.downvote(context, it) },
        onUpVote = { viewModel.upvote(context, it) },
        onSaveSubmission = { viewModel.saveSubmission(it) },
        onSavePreviewData = { viewModel.savePreviewData(it) },
        onUpdate = { viewModel.updateSubmission() },
        moreOptionListener = ListMoreOptionHandler(context, viewModel),
        onRefreshRequest = { viewModel.updatableSubId = it },
        onPlayClicked = { viewModel.playVideo(it) },
    )
}
