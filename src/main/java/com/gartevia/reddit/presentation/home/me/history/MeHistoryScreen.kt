/*
 * Composable screen that lists the posts the user has viewed, with a header for going back and
 * clearing the history. A MeHistoryViewModel from Hilt holds the post list, card layout, refresh
 * flags and a pending event. Each action from SubmissionList is passed to that model: votes,
 * saving, translating, layout changes, scroll stops and refreshes. On entry the model is
 * initialised once, and a post chosen earlier for refresh is updated. When the model raises
 * ResetVideoAndFetchComment, the screen reports the visible list items back to it and then clears
 * the event.
 */
package com.gartevia.reddit.presentation.home.me.history

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.zalveno.araw.models.enums.SubmissionsSorting
import com.gartevia.reddit.R
import com.gartevia.reddit.data.vo.CardLayout
import com.gartevia.reddit.data.vo.event.FrontPageEvent
import com.gartevia.reddit.ext.rippleClickable
import com.gartevia.reddit.presentation.submission.ListMoreOptionHandler
import com.gartevia.reddit.presentation.submission.SubmissionList
import com.gartevia.reddit.utils.trackScreenView
import com.gartevia.reddit.widget.custom.CommonHeader
import com.gartevia.reddit.core.log.AppLog
import kotlinx.coroutines.delay

@Composable
fun MeHistoryScreen(navController: NavController) {
    val model: MeHistoryViewModel = hiltViewModel()

    // Shared between SubmissionList and the event effect below, so the effect can read which items
    // the list is showing.
    val listState = rememberLazyListState()
    val context = LocalContext.current

    trackScreenView("MeHistory")

    // Guarding on initFinished stops a model that already holds data from loading again when the
    // screen is composed anew. The keyed effect then runs only once while this branch stays in
    // composition.
    if (!model.initFinished) {
        LaunchedEffect(Unit) {
            model.init()
        }
    }

    // Runs once per composition entry, so on returning from a post the submission chosen through
    // onRefreshRequest is refreshed; an empty id means nothing was chosen.
    LaunchedEffect(Unit){
        if (model.updatableSubId.isNotEmpty()) {
            model.updateSubmission(model.updatableSubId)
        }
    }

    // Keyed on the event itself, so the effect restarts each time the model publishes a different
    // event; any event other than ResetVideoAndFetchComment is ignored here.
    LaunchedEffect(model.event) {
        if (model.event is FrontPageEvent.ResetVideoAndFetchComment) {
            AppLog.log("ResetVideoAndFetchComment")
            // The wait comes before layoutInfo is read, so the items and viewport height passed on
            // are the ones after 500 ms, not those at the moment the event arrived.
            delay(500)
            model.onScrollStop(listState.layoutInfo.visibleItemsInfo, listState.layoutInfo.viewportSize.height)
            // Clearing the event lets a later ResetVideoAndFetchComment change the key again and
            // restart this effect.
            model.resetEvent()
        }
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Delete calls clearHistory straight away, with no confirmation step on this screen.
        Header(
            onBack = {
                navController.navigateUp()
            },
            onDelete = {
                model.clearHistory()
            },
        )

        // History ignores sorting and paging, so sorting is fixed at BEST, the whole history is one
        // page, and the filter and load-more callbacks do nothing.
        SubmissionList(
            navController = navController,
            listState = listState,
            refreshing = model.refreshing,
            showEmptyList = false,
            noMoreData = true,
            loadingMore = model.loadingMore,
            itemList = model.postList,
            cardLayout = model.layout,
            currentSorting = SubmissionsSorting.BEST,
            onFilterClicked = {},
            onLayoutClicked = {
                model.setCardLayout(
                    if (model.layout == CardLayout.BIG_CARD) {
                        // Layout cycles BIG_CARD to BIG_FULL to SMALL and back to BIG_CARD; the
                        // final else branch also maps any other value to BIG_CARD.
                        CardLayout.BIG_FULL
                    } else if (model.layout == CardLayout.BIG_FULL) {
                        CardLayout.SMALL
                    } else {
                        CardLayout.BIG_CARD
                    }
                )
            },
            onScrollStop = { visibleItemList, viewportHeight ->
                model.onScrollStop(visibleItemList, viewportHeight)
            },
            onRefresh = {
                model.refresh()
            },
            onLoadMore = {},
            onTranslate = {
                if (it.showingTranslate) {
                    // The post's showingTranslate flag decides the direction, so one callback both
                    // shows and hides a translation.
                    model.untranslate(it)
                } else {
                    model.translate(it)
                }
            },
            onDownVote = {
                model.downvote(context, it)
            },
            onUpVote = {
                model.upvote(context, it)
            },
            onSaveSubmission = {
                model.saveSubmission(it)
            },
            onSavePreviewData = {
                model.savePreviewData(it)
            },
            onUpdate = {
                model.updateSubmission()
            },
            moreOptionListener = ListMoreOptionHandler(context, model),
            onRefreshRequest = {
                model.updatableSubId = it
            },
            onPlayClicked = {
                model.playVideo(it)
            }
        )
    }
}

/**
 * Header row with a back icon, the title and a delete icon, each icon wired to the caller's
 * callback through an unbounded ripple click.
 */
@Composable
private fun Header(
    onBack: () -> Unit,
    onDelete: () -> Unit,
) {
    CommonHeader(
        modifier = Modifier
            .fillMaxWidth()
            .padding(10.dp)
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_back),
            contentDescription = "",
            modifier = Modifier
                .padding(start = 18.dp)
                .size(24.dp)
                .rippleClickable(bounded = false) {
                    onBack()
                },
            tint = MaterialTheme.colors.onSurface
        )

        // The title and the Spacer below both take weight 1, so they split the free width equally.
        // For example, 300 dp left over gives the title 150 dp, of which its 36 dp of padding
        // leaves 114 dp for text.
        Text(
            text = stringResource(R.string.me_history),
            modifier = Modifier
                .padding(horizontal = 18.dp)
                .weight(1f),
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.h6
        )

        Spacer(modifier = Modifier.weight(1f))

        // Because the Spacer takes up the remaining weight, this icon sits at the trailing edge of
        // the row, 18 dp in from the end.
        Icon(
            painter = painterResource(R.drawable.ic_history_delete),
            contentDescription = "",
            modifier = Modifier
                .padding(end = 18.dp)
                .size(24.dp)
                .rippleClickable(bounded = false) {
                    onDelete()
                },
            tint = MaterialTheme.colors.onSurface
        )
    }
}
