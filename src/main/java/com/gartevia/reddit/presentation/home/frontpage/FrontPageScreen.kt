/*
 * Hosts the front page: a header with the Home and Popular tab row and a search icon, drawn above
 * one of three submission lists. FrontPageParentViewModel picks the list: Popular when that tab is
 * chosen, otherwise the logged-in or logged-out list. FrontPageList connects whichever
 * CommonSubmissionListViewModel is active to SubmissionList. It also runs the model's first load
 * and answers refresh and scroll-to-top events posted on HomeViewModel, resetting each one after
 * handling it.
 */
package com.gartevia.reddit.presentation.home.frontpage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.navigation.NavController
import com.zalveno.araw.models.enums.SubmissionsSorting
import com.zalveno.araw.models.enums.TimePeriod
import com.gartevia.reddit.R
import com.gartevia.reddit.data.vo.CardLayout
import com.gartevia.reddit.data.vo.HomeSource
import com.gartevia.reddit.data.vo.event.FrontPageEvent
import com.gartevia.reddit.ext.rippleClickable
import com.gartevia.reddit.presentation.home.HomeViewModel
import com.gartevia.reddit.presentation.submission.CommonSubmissionListViewModel
import com.gartevia.reddit.presentation.submission.FrontPageViewModel
import com.gartevia.reddit.presentation.submission.ListMoreOptionHandler
import com.gartevia.reddit.presentation.submission.NoLoginSubmissionListViewModel
import com.gartevia.reddit.presentation.submission.PopularViewModel
import com.gartevia.reddit.presentation.submission.SubmissionList
import com.gartevia.reddit.utils.trackScreenView
import com.gartevia.reddit.widget.custom.CommonHeader
import com.gartevia.reddit.widget.custom.RedditTabRow
import com.sebaslogen.resaca.hilt.hiltViewModelScoped

/**
 * The Home and Popular tabs. Logged in, Home is the user's own front page; logged out, it is the
 * default multireddit.
 */
@Composable
fun FrontPageScreen(
    homeViewModel: HomeViewModel,
    navController: NavController,
    onSortingClick: (SubmissionsSorting, TimePeriod?) -> Unit,
) {
    // Scoped by resaca to this composable's place in the tree rather than to the navigation entry.
    val parent = hiltViewModelScoped<FrontPageParentViewModel>()
    trackScreenView("FrontPage")
    // The flag stops a second init(), which would start another login collector;
    // LaunchedEffect(Unit) runs it at most once per entry into composition.
    if (!parent.initialized) {
        LaunchedEffect(Unit) { parent.init() }
    }
    Box(Modifier.fillMaxSize().background(MaterialTheme.colors.background)) {
        // Popular is tested first, so that tab shows the same list whether or not the user is
        // logged in.
        when {
            parent.source == HomeSource.Popular -> {
                // Each branch asks for a different view model type, so the three lists keep
                // separate posts; the Popular model is started with "popular" and the logged-in
                // one with an empty string.
                val model = hiltViewModelScoped<PopularViewModel>()
                FrontPageList(
                    homeViewModel, navController, model, model.currentSorting, model.currentPeriod,
                    onSortingClick, { model.init("popular") }, { s, p -> model.refresh(s, p) },
                    { model.loadMore(it) },
                )
            }
            parent.isLogin -> {
                val model = hiltViewModelScoped<FrontPageViewModel>()
                FrontPageList(
                    homeViewModel, navController, model, model.currentSorting, model.currentPeriod,
                    onSortingClick, { model.init("") }, { s, p -> model.refresh(s, p) },
                    { model.loadMore(it) },
                )
            }
            else -> {
                // Logged out with Home selected; this model's init takes no argument.
                val model = hiltViewModelScoped<NoLoginSubmissionListViewModel>()
                FrontPageList(
                    homeViewModel, navController, model, model.currentSorting, model.currentPeriod,
                    onSortingClick, { model.init() }, { s, p -> model.refresh(s, p) },
                    { model.loadMore(it) },
                )
            }
        }
        // A z-index of 10 draws the header above the list, which starts its content 84 dp down so
        // the first item is not hidden behind it.
        CommonHeader(Modifier.zIndex(10f), 0.dp) {
            Spacer(Modifier.size(54.dp))
            RedditTabRow(
                tabData = listOf(
                    stringResource(R.string.frontpage_home),
                    stringResource(R.string.frontpage_popular),
                ),
                modifier = Modifier.weight(1f),
                selectedIndex = parent.source.ordinal,
                tabWidth = 96.dp,
            ) { parent.source = HomeSource.values()[it] }
            Icon(
                painter = painterResource(R.drawable.ic_search),
                contentDescription = "",
                modifier = Modifier
                    .size(54.dp)
                    .padding(14.dp)
                    .rippleClickable(false) { navController.navigate("search?subreddit=") },
                tint = MaterialTheme.colors.onBackground,
            )
        }
    }
}

/**
 * Takes the model through its shared base type, with sorting, period and the type-specific init,
 * refresh and loadMore passed in, so one body serves all three lists.
 */
@Composable
private fun FrontPageList(
    homeViewModel: HomeViewModel,
    navController: NavController,
    model: CommonSubmissionListViewModel,
    sorting: SubmissionsSorting,
    period: TimePeriod?,
    onSortingClick: (SubmissionsSorting, TimePeriod?) -> Unit,
    init: () -> Unit,
    refresh: (SubmissionsSorting, TimePeriod?) -> Unit,
    loadMore: (Boolean) -> Unit,
) {
    // Remembered at this call site, so each branch of the when above gets its own scroll position,
    // starting at the top whenever that branch is first composed.
    val listState = rememberLazyListState()
    val context = LocalContext.current
    // initFinished keeps the first load from running again on recomposition; while it is false,
    // the load is launched once per entry into composition.
    if (!model.initFinished) {
        LaunchedEffect(Unit) { init() }
    }
    // The sorting sheet and the Front Page tab reach the list shown through the home view model.
    LaunchedEffect(homeViewModel.event) {
        when (val event = homeViewModel.event) {
            is FrontPageEvent.Refresh -> {
                // A refresh without a sorting keeps the list's current one but always takes the
                // event's period; for example, Refresh(null, null) on a HOT list refreshes HOT
                // with a null period.
                refresh(event.sorting ?: sorting, event.timePeriod)
                // Resetting changes the key, so this effect restarts once more and Default falls
                // into the empty branch.
                homeViewModel.resetEvent()
            }
            is FrontPageEvent.ScrollToTop -> {
                // animateScrollToItem suspends until the scroll ends; if a new event cancels the
                // effect mid-scroll, this reset is skipped and the new event takes over.
                listState.animateScrollToItem(0)
                homeViewModel.resetEvent()
            }
            else -> {}
        }
    }
    // A second event source, from the list model itself: on ResetVideoAndFetchComment, the visible
    // items and viewport height go to onScrollStop as if scrolling had just stopped, and then the
    // event is cleared.
    LaunchedEffect(model.event) {
        if (model.event is FrontPageEvent.ResetVideoAndFetchComment) {
            model.onScrollStop(listState.layoutInfo.visibleItemsInfo, listState.layoutInfo.viewportSize.height)
            model.resetEvent()
        }
    }
    // Both paddings use 84 dp to match the header drawn over the top of the list.
    SubmissionList(
        navController = navController,
        listState = listState,
        contentPadding = PaddingValues(top = 84.dp),
        indicatorPadding = PaddingValues(top = 84.dp),
        refreshing = model.refreshing,
        showEmptyList = false,
        noMoreData = model.noMoreData,
        loadingMore = model.loadingMore,
        itemList = model.postList,
        cardLayout = model.layout,
        currentSorting = sorting,
        onFilterClicked = { onSortingClick(sorting, period) },
        onLayoutClicked = {
            model.setCardLayout(
                when (model.layout) {
                    // The layout button cycles BIG_CARD to BIG_FULL to SMALL and back; any other
                    // value, SMALL included, goes to BIG_CARD.
                    CardLayout.BIG_CARD -> CardLayout.BIG_FULL
                    CardLayout.BIG_FULL -> CardLayout.SMALL
                    else -> CardLayout.BIG_CARD
                },
            )
        },
        onScrollStop = { visibleItemList, viewportHeight -> model.onScrollStop(visibleItemList, viewportHeight) },
        onRefresh = { refresh(sorting, period) },
        onLoadMore = loadMore,
        onTranslate = { if (it.showingTranslate) model.untranslate(it) else model.translate(it) },
        onDownVote = { model.downvote(context, it) },
        onUpVote = { model.upvote(context, it) },
        onSaveSubmission = { model.saveSubmission(it) },
        onSavePreviewData = { model.savePreviewData(it) },
        onUpdate = { model.updateSubmission() },
        moreOptionListener = ListMoreOptionHandler(context, model),
        onRefreshRequest = { model.updatableSubId = it },
        onPlayClicked = { model.playVideo(it) },
    )
}
