package com.gartevia.reddit.presentation.home.me.saved

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController

import bm.a_2

import com.zalveno.araw.models.enums.SubmissionsSorting
import com.gartevia.reddit.data.vo.CardLayout
import com.gartevia.reddit.data.vo.event.FrontPageEvent
import com.gartevia.reddit.presentation.submission.ListMoreOptionHandler
import com.gartevia.reddit.presentation.submission.SubmissionList

import kotlinx.coroutines.delay

@Composable
fun SavedSubmissionList(
    navController: NavHostController,
) {
    val viewModel: SavedSubmissionViewModel = hiltViewModel()
    val state = rememberLazyListState()
    val context = LocalContext.current

    // init runs only until the view model reports it finished, so returning to this screen reuses
    // the loaded list instead of fetching again.
    if (!viewModel.initFinished) {
        LaunchedEffect(Unit, block = {
            viewModel.init()
        })
    }

    LaunchedEffect(viewModel.event, block = {
        if (viewModel.event is FrontPageEvent.ResetVideoAndFetchComment) {
            a_2.a.a("ResetVideoAndFetchComment")
            // The delay gives the list time to lay out after the event so the visible items and
            // viewport height read below reflect the new positions.
            delay(500L)
            viewModel.onScrollStop(state.layoutInfo.visibleItemsInfo, state.layoutInfo.viewportSize.height)
            // Clearing the event lets the same event value trigger this effect again later;
            // without it a repeated reset would not change the key and would not rerun.
            viewModel.resetEvent()
        }
    })

    // Runs once per entry into the composition and refreshes the submission last marked as seen,
    // if any.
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

    // Saved posts cannot be hidden or unhidden here, so hidden actions are null while
    // hiddenEnabled stays true.
    SubmissionList(
        navController = navController,
        scrollState = state,
        error = null,
        success = null,
        refreshing = viewModel.refreshing,
        loading = false,
        noMoreData = viewModel.noMoreData,
        loadingMore = viewModel.loadingMore,
        hiddenEnabled = true,
        subredditMode = false,
        postList = viewModel.postList,
        layout = viewModel.layout,
        defaultSorting = SubmissionsSorting.BEST,
        pullToRefreshTopPadding = null,
        itemBottomPadding = null,
        successListener = successListener,
        onLayoutChange = onLayoutChange,
        onScrollStop = viewModel::onScrollStop,
        onRefresh = viewModel::refresh,
        loadMore = viewModel::loadMore,
        fetchMoreChildrenCommand = {},
        translateOnClickCommand = { if (it.showingTranslate) viewModel.untranslate(it) else viewModel.translate(it) },
        voteDownCommand = { viewModel.downvote(context, it) },
        voteUpCommand = { viewModel.upvote(context, it) },
        saveCommand = { viewModel.saveSubmission(it) },
        hideCommand = null,
        unHideCommand = null,
        savePreviewDataCommand = { viewModel.savePreviewData(it) },
        updateSubmissionCommand = { viewModel.updateSubmission() },
        moreOptionHandler = ListMoreOptionHandler(context, viewModel),
        markAsSeenCommand = { viewModel.updatableSubId = it },
        playVideoCommand = { viewModel.playVideo(it) },
    )
}
