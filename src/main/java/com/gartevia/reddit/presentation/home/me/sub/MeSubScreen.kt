/*
 * Shows a header with a back button above a submission list, both driven by a scoped
 * MeSubViewModel and the given source string. When the screen enters composition it starts the
 * model with source only if init has not finished. It also refreshes one submission if its id was
 * stored through onRefreshRequest. A ResetVideoAndFetchComment event triggers a check of the
 * visible items after a pause, and the event is then cleared. List callbacks go straight to the
 * model, apart from the layout button, which cycles the card layout.
 */
package com.gartevia.reddit.presentation.home.me.sub

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.zalveno.araw.models.enums.SubmissionsSorting
import com.gartevia.reddit.data.vo.CardLayout
import com.gartevia.reddit.data.vo.event.FrontPageEvent
import com.gartevia.reddit.presentation.submission.ListMoreOptionHandler
import com.gartevia.reddit.presentation.submission.SubmissionList
import com.gartevia.reddit.utils.trackScreenView
import com.gartevia.reddit.widget.custom.CommonBackHeader
import com.sebaslogen.resaca.hilt.hiltViewModelScoped
import kotlinx.coroutines.delay
import timber.log.Timber

@Composable
fun MeSubScreen(
    navController: NavController,
    source: String,
) {
    val model = hiltViewModelScoped<MeSubViewModel>()
    val listState = rememberLazyListState()
    val context = LocalContext.current
    trackScreenView(source)
    // The initFinished check lets a scoped model that survives recomposition keep its loaded list
    // instead of calling init again.
    if (!model.initFinished) {
        LaunchedEffect(Unit) {
            model.init(source)
        }
    }

    // This runs each time the screen enters composition, so an id stored by onRefreshRequest below
    // gets its submission updated when the screen is composed again.
    LaunchedEffect(Unit) {
        if (model.updatableSubId.isNotEmpty()) {
            model.updateSubmission(model.updatableSubId)
        }
    }

    // The effect is keyed on event, so each new event restarts it; resetEvent clears the handled
    // event.
    LaunchedEffect(model.event) {
        if (model.event is FrontPageEvent.ResetVideoAndFetchComment) {
            Timber.d("ResetVideoAndFetchComment")
            // A 500 ms wait comes before onScrollStop reads the visible items and viewport height
            // from listState.
            delay(500)
            model.onScrollStop(listState.layoutInfo.visibleItemsInfo, listState.layoutInfo.viewportSize.height)
            model.resetEvent()
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth(),
    ) {
        // A titleResId of 0 means there is no string resource, so the title is empty instead of
        // calling stringResource with 0.
        CommonBackHeader(
            title = if (model.titleResId != 0) stringResource(model.titleResId) else "",
            onBack = { navController.popBackStack() },
        )
        // Hidden submissions are shown only when source is "hidden", the sorting is fixed at BEST
        // and filter clicks do nothing.
        SubmissionList(
            navController = navController,
            listState = listState,
            refreshing = model.refreshing,
            showEmptyList = false,
            noMoreData = model.noMoreData,
            loadingMore = model.loadingMore,
            showHiddenSubmission = source == "hidden",
            itemList = model.postList,
            cardLayout = model.layout,
            currentSorting = SubmissionsSorting.BEST,
            onFilterClicked = {},
            onLayoutClicked = {
                model.setCardLayout(
                    when (model.layout) {
                        // The layouts cycle BIG_CARD to BIG_FULL to SMALL and back to BIG_CARD,
                        // and any other layout also goes to BIG_CARD.
                        CardLayout.BIG_CARD -> CardLayout.BIG_FULL
                        CardLayout.BIG_FULL -> CardLayout.SMALL
                        else -> CardLayout.BIG_CARD
                    },
                )
            },
            onScrollStop = { visibleItemList, viewportHeight -> model.onScrollStop(visibleItemList, viewportHeight) },
            onRefresh = { model.refresh() },
            onLoadMore = { model.loadMore(it) },
            onTranslate = {
                if (it.showingTranslate) {
                    // Translation toggles on showingTranslate, so a tap on a translated item
                    // brings back its original text.
                    model.untranslate(it)
                } else {
                    model.translate(it)
                }
            },
            onDownVote = { model.downvote(context, it) },
            onUpVote = { model.upvote(context, it) },
            onSaveSubmission = {
                model.saveSubmission(it)
            },
            onSavePreviewData = { model.savePreviewData(it) },
            onUpdate = { model.updateSubmission() },
            moreOptionListener = ListMoreOptionHandler(context, model),
            onRefreshRequest = { model.updatableSubId = it },
            onPlayClicked = { model.playVideo(it) },
        )
    }
}
