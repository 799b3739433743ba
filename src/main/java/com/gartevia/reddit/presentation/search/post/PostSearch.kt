/*
 * Shows post search results for a keyword, optionally limited to one subreddit, by passing
 * PostSearchViewModel state into SubmissionList and sending its callbacks back to the view model.
 * The effects keyed on keyword, sorting and time period reload results only when the incoming
 * value differs from what the view model already holds. Recomposing with unchanged values
 * therefore fetches nothing. After the initial load and after a ResetVideoAndFetchComment event, a
 * 500 ms delay runs before the visible items are reported through onScrollStop.
 */
package com.gartevia.reddit.presentation.search.post

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import com.gartevia.reddit.core.log.AppLog
import com.zalveno.araw.models.enums.SearchSorting
import com.zalveno.araw.models.enums.SubmissionsSorting
import com.zalveno.araw.models.enums.TimePeriod
import com.gartevia.reddit.data.vo.CardLayout
import com.gartevia.reddit.data.vo.event.FrontPageEvent
import com.gartevia.reddit.presentation.submission.ListMoreOptionHandler
import com.gartevia.reddit.presentation.submission.SubmissionList
import androidx.navigation.NavController
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun PostSearch(
    subreddit: String?,
    keyword: String,
    searchSorting: SearchSorting,
    timePeriod: TimePeriod,
    navController: NavController,
    onSearchSortClicked: () -> Unit,
    onTimePeriodClicked: () -> Unit,
    viewModel: PostSearchViewModel,
) {
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    val context = LocalContext.current

    // Runs again whenever keyword changes. The callback given to init launches on the composition
    // scope and waits 500 ms. It then reads the list's visible items and viewport height as they
    // are at that moment.
    LaunchedEffect(key1 = keyword) {
        viewModel.init(subreddit, keyword) {
            scope.launch {
                delay(500)
                viewModel.onScrollStop(
                    listState.layoutInfo.visibleItemsInfo,
                    listState.layoutInfo.viewportSize.height,
                )
            }
        }
    }

    // Refreshes only when the view model's sorting differs from the requested one. NEW and HOT
    // refresh without a time period. TOP, RELEVANCE and COMMENTS pass the view model's current
    // time period.
    LaunchedEffect(key1 = searchSorting) {
        val currentSorting = viewModel.searchSorting
        if (currentSorting != searchSorting) {
            when (searchSorting) {
                SearchSorting.NEW, SearchSorting.HOT -> viewModel.refresh(searchSorting)
                SearchSorting.TOP, SearchSorting.RELEVANCE, SearchSorting.COMMENTS -> viewModel.refresh(searchSorting, viewModel.timePeriod)
                else -> {} //不会到这个
            }
        }
    }

    // Keeps the view model's current sorting and swaps in only the new period, and only when the
    // period actually changed.
    LaunchedEffect(key1 = timePeriod) {
        if (viewModel.timePeriod != timePeriod) {
            viewModel.refresh(viewModel.searchSorting, timePeriod)
        }
    }

    // Keyed on the event object itself, so the effect restarts whenever the event changes. Calling
    // resetEvent after reporting clears it, so a later ResetVideoAndFetchComment counts as a new
    // key and fires again.
    LaunchedEffect(key1 = viewModel.event) {
        if (viewModel.event is FrontPageEvent.ResetVideoAndFetchComment) {
            AppLog.log("ResetVideoAndFetchComment")
            delay(500)
            viewModel.onScrollStop(
                listState.layoutInfo.visibleItemsInfo,
                listState.layoutInfo.viewportSize.height,
            )
            viewModel.resetEvent()
        }
    }

    // Runs once when this composable enters composition. If onRefreshRequest stored a submission
    // id earlier, that submission is updated here.
    LaunchedEffect(key1 = Unit) {
        if (viewModel.updatableSubId.isNotEmpty()) {
            viewModel.updateSubmission(viewModel.updatableSubId)
        }
    }

    val isRefreshing = viewModel.refreshing
    val noMoreData = viewModel.noMoreData
    val isLoadingMore = viewModel.loadingMore
    val rawList = viewModel.postList
    val cardLayout = viewModel.layout
    // The submission sorting is fixed at BEST; the search order shown comes from
    // finalSearchSorting instead.
    val sort = SubmissionsSorting.BEST
    val finalSearchSorting = viewModel.searchSorting
    val finalTimePeriod = viewModel.timePeriod
    // A new handler is built on every recomposition, using the current context and view model.
    val listMoreOptionHandler = ListMoreOptionHandler(LocalContext.current, viewModel)

    SubmissionList(
        navController = navController,
        listState = listState,
        refreshing = isRefreshing,
        noMoreData = noMoreData,
        loadingMore = isLoadingMore,
        showEmptyList = false,
        itemList = rawList,
        cardLayout = cardLayout,
        moreOptionListener = listMoreOptionHandler,
        onFilterClicked = {
        },
        onLayoutClicked = {
            viewModel.setCardLayout(
                when (viewModel.layout) {
                    // Cycles the layout from BIG_CARD to BIG_FULL to SMALL. Any other layout,
                    // including SMALL, returns to BIG_CARD.
                    CardLayout.BIG_CARD -> CardLayout.BIG_FULL
                    CardLayout.BIG_FULL -> CardLayout.SMALL
                    else -> CardLayout.BIG_CARD
                }
            )
        },
        onScrollStop = { visibleItemList, viewportHeight ->
            viewModel.onScrollStop(visibleItemList, viewportHeight)
        },
        onRefresh = {
            viewModel.refresh(viewModel.searchSorting, viewModel.timePeriod)
        },
        onLoadMore = {
            viewModel.loadMore()
        },
        currentSorting = sort,
        currentSearchSorting = finalSearchSorting,
        currentSearchTimePeriod = finalTimePeriod,
        onSearchSortClicked = { onSearchSortClicked() },
        onTimePeriodClicked = { onTimePeriodClicked() },
        onTranslate = {
            if (it.showingTranslate) viewModel.untranslate(it) else viewModel.translate(it)
        },
        onDownVote = {
            viewModel.downvote(context, it)
        },
        onUpVote = {
            viewModel.upvote(context, it)
        },
        onSaveSubmission = {
            viewModel.saveSubmission(it)
        },
        onSavePreviewData = {
            viewModel.savePreviewData(it)
        },
        onUpdate = {
            viewModel.updateSubmission()
        },
        onRefreshRequest = {
            viewModel.updatableSubId = it
        },
        onPlayClicked = {
            viewModel.playVideo(it)
        }
    )
}
