/*
 * Renders a pull-to-refresh list of submissions and hands user actions to caller-supplied
 * callbacks. The caller owns itemList, the loading flags and listState, and this composable only
 * reads them. Two effects run beside the UI: one reports the visible items when scrolling stops,
 * and the other calls onUpdate on entry. Each row is drawn by a SubmissionListItemContent built
 * from the shared settings and callbacks and then applied to that row's item.
 */
package com.gartevia.reddit.presentation.submission

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.zalveno.araw.models.enums.SearchSorting
import com.zalveno.araw.models.enums.SubmissionsSorting
import com.zalveno.araw.models.enums.TimePeriod
import com.gartevia.reddit.data.vo.CardLayout
import com.gartevia.reddit.data.vo.base.ISubmissionData
import com.gartevia.reddit.data.vo.local.LocalPreviewData
import com.gartevia.reddit.data.vo.wrap.RedditSubmission
import com.gartevia.reddit.widget.contentcard.MoreOptionListener
import com.gartevia.reddit.widget.custom.RedditLazyColumn
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

/**
 * The defaults make the join, search sort and time period callbacks optional. The search sorting
 * and time period values are only passed on to the rows.
 */
@Composable
fun SubmissionList(
    navController: NavController,
    listState: LazyListState,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    indicatorPadding: PaddingValues = PaddingValues(0.dp),
    refreshing: Boolean,
    showEmptyList: Boolean,
    noMoreData: Boolean,
    loadingMore: Boolean,
    swipeRefreshEnabled: Boolean = true,
    showHiddenSubmission: Boolean = false,
    itemList: List<ISubmissionData>,
    cardLayout: CardLayout,
    currentSorting: SubmissionsSorting,
    currentSearchSorting: SearchSorting = SearchSorting.HOT,
    currentSearchTimePeriod: TimePeriod = TimePeriod.ALL_TIME,
    onFilterClicked: () -> Unit,
    onLayoutClicked: () -> Unit,
    onScrollStop: (visibleItemList: List<LazyListItemInfo>, viewportHeight: Int) -> Unit,
    onRefresh: () -> Unit,
    onLoadMore: (Boolean) -> Unit,
    onJoin: () -> Unit = NoOpAction1(),
    onTranslate: (RedditSubmission) -> Unit,
    onDownVote: (RedditSubmission) -> Unit,
    onUpVote: (RedditSubmission) -> Unit,
    onSaveSubmission: (RedditSubmission) -> Unit,
    onSearchSortClicked: () -> Unit = NoOpAction2(),
    onTimePeriodClicked: () -> Unit = NoOpAction3(),
    onSavePreviewData: (LocalPreviewData) -> Unit,
    onUpdate: () -> Unit,
    moreOptionListener: MoreOptionListener,
    onRefreshRequest: (String) -> Unit,
    onPlayClicked: (RedditSubmission) -> Unit
) {
    // Captured here because SubmissionListItemContent takes a plain context and is not itself a
    // composable scope.
    val context = LocalContext.current

    // Report the visible items once scrolling has settled
    LaunchedEffect(listState) {
        // snapshotFlow emits the current value first, so an idle list lets false through the
        // filter at once and the collector runs once without any scroll. After that, only changes
        // from true to false pass. Keying on listState restarts this collection if a different
        // state object is passed in.
        snapshotFlow { listState.isScrollInProgress }
            .distinctUntilChanged()
            .filter { !it }
            .collect(ScrollStopCollector(onScrollStop, listState))
    }

    // Keyed on Unit, so onUpdate runs once when this composable enters composition and not on
    // recompositions. It runs again only if the list leaves composition and comes back.
    LaunchedEffect(Unit) {
        onUpdate()
    }

    Box(Modifier.fillMaxWidth()) {
        // The remembered state takes the value of refreshing on each recomposition, so the caller
        // must set refreshing back to false after onRefresh finishes or the indicator keeps
        // showing.
        val swipeState = rememberSwipeRefreshState(refreshing)

        // When swipeEnabled is false, the pull gesture is turned off. indicatorPadding only moves
        // the indicator, while contentPadding below pads the list itself.
        SwipeRefresh(
            modifier = Modifier.fillMaxWidth(),
            state = swipeState,
            onRefresh = onRefresh,
            swipeEnabled = swipeRefreshEnabled,
            indicatorPadding = indicatorPadding,
            indicator = { state, trigger ->
                SwipeRefreshIndicator(state = state, refreshTriggerDistance = trigger)
            }
        ) {
            // When showEmptyList is true, the swipe container has no content, so listState is not
            // attached to any list.
            if (!showEmptyList) {
                // remember(onLoadMore) keeps one wrapper instance for as long as the same
                // onLoadMore is passed, so the list gets a stable loadMore across recompositions.
                // Each row builds a SubmissionListItemContent from the current parameters and the
                // captured context, then invokes it with the row's item.
                RedditLazyColumn(
                    modifier = Modifier.fillMaxWidth(),
                    state = listState,
                    items = itemList,
                    loadMore = remember(onLoadMore) { LoadMoreFalseAction(onLoadMore) },
                    loadingMore = loadingMore,
                    noMoreData = noMoreData,
                    contentPadding = contentPadding,
                    rowContent = { item -> SubmissionListItemContent(
                            cardLayout = cardLayout,
                            currentSorting = currentSorting,
                            currentSearchSorting = currentSearchSorting,
                            currentSearchTimePeriod = currentSearchTimePeriod,
                            showHiddenSubmission = showHiddenSubmission,
                            onFilterClicked = onFilterClicked,
                            onLayoutClicked = onLayoutClicked,
                            onSearchSortClicked = onSearchSortClicked,
                            onTimePeriodClicked = onTimePeriodClicked,
                            onJoin = onJoin,
                            onRefresh = onRefresh,
                            onLoadMore = onLoadMore,
                            moreOptionListener = moreOptionListener,
                            onUpVote = onUpVote,
                            onDownVote = onDownVote,
                            onSaveSubmission = onSaveSubmission,
                            navController = navController,
                            context = context,
                            onTranslate = onTranslate,
                            onSavePreviewData = onSavePreviewData,
                            onRefreshRequest = onRefreshRequest,
                            onPlayClicked = onPlayClicked
                        )(item) },
                )
            }
        }
    }
}
