/*
 * Shows one subreddit's post feed under a header that turns opaque as the user scrolls, with a
 * sort sheet, an overflow menu and a create-post button. SubRedditDetailScreen takes its state
 * from SubDetailViewModel, passes it into SubmissionList and sends the list's callbacks back to
 * the model. A nested scroll connection turns scroll deltas into a progress value from 0 to 1.
 * Header reads that value through a lambda to fade its background, title and search text. Header's
 * overflow opens MoreOptions, whose Info and Wiki entries store the Subreddit in the model before
 * navigating.
 */
package com.gartevia.reddit.presentation.subredditdetail

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController

import com.zalveno.araw.models.Subreddit
import com.gartevia.reddit.R
import com.gartevia.reddit.data.vo.CardLayout
import com.gartevia.reddit.data.vo.event.FrontPageEvent
import com.gartevia.reddit.ext.icon
import com.gartevia.reddit.ext.rippleClickable
import com.gartevia.reddit.presentation.submission.ListMoreOptionHandler
import com.gartevia.reddit.presentation.submission.SubmissionList
import com.gartevia.reddit.presentation.submission.SubmissionListViewModel
import com.gartevia.reddit.utils.trackScreenView
import com.gartevia.reddit.widget.custom.BottomSheetDialog
import com.gartevia.reddit.widget.custom.PostSortingBottomDialog
import com.gartevia.reddit.widget.custom.rememberBottomSheetState

import kotlin.math.max
import kotlin.math.min

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import com.gartevia.reddit.core.log.AppLog
import com.gartevia.reddit.core.theme.AppTheme

@OptIn(ExperimentalMaterialApi::class)
@ExperimentalFoundationApi
@Composable
fun SubRedditDetailScreen(
    navController: NavHostController,
    subreddit: String,
) {
    // hiltViewModel scopes the model to the current navigation back stack entry, so the same
    // instance and its loaded list come back when this screen is shown again.
    val model: SubDetailViewModel = hiltViewModel()
    val context = LocalContext.current
    val listState = rememberLazyListState()
    val showSorting = remember {
        mutableStateOf(false)
    }
    // Collapse distance of the header in pixels, and the upper bound for headerOffsetHeightPx; at
    // a density of 2.75 this is 160 × 2.75 = 440 px.
    val headerHeightPx = with(LocalDensity.current) { 160.dp.toPx() }
    // How far the user has scrolled into the header, kept in 0..headerHeightPx and saved across
    // configuration changes together with progress.
    val headerOffsetHeightPx = rememberSaveable { mutableStateOf(0f) }
    // Ratio of headerOffsetHeightPx to headerHeightPx: 0 leaves the header see-through with the
    // search pill showing the name, and 1 makes it opaque with the title shown.
    val progress = rememberSaveable { mutableStateOf(0f) }

    // derivedStateOf makes readers recompose only when the boolean flips, not on every pixel the
    // list moves.
    val showHeader = remember { derivedStateOf { listState.firstVisibleItemIndex == 0 } }
    val scope = rememberCoroutineScope()
    // While the list is scrolled away from the top, back returns to the top first
    BackHandler(enabled = !showHeader.value) {
        // Jumps to the first item without animation and zeroes progress, so the header goes back
        // to its see-through look.
        scope.launch {
            listState.scrollToItem(0)
            progress.value = 0f
        }
    }
    trackScreenView("SubRedditDetail")
    val nestedScrollConnection = remember {
        object : NestedScrollConnection {
            /**
             * Dragging the content upward gives a negative available.y, so the offset grows; with
             * a 440 px header, an offset of 400 and a delta of -60 give 460, which is clamped to
             * 440 and makes progress 1. Progress changes only while the first item is visible.
             */
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                if (showHeader.value) {
                    val delta = available.y
                    val newOffset = headerOffsetHeightPx.value - delta
                    headerOffsetHeightPx.value = newOffset.coerceIn(0f, headerHeightPx)
                    progress.value = headerOffsetHeightPx.value / headerHeightPx
                }
                // Nothing is consumed, so the list still scrolls by the full delta while the
                // header reacts.
                return Offset.Zero
            }

            /**
             * The header ignores what is left after the list scrolls, and also consumes nothing
             * here.
             */
            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
                return Offset.Zero
            }
        }
    }
    // Keeps init from being launched again when the screen recomposes with a model that has
    // already loaded.
    if (!model.initFinished) {
        LaunchedEffect(Unit) {
            model.init(subreddit)
        }
    }
    // Keyed on the event, so the effect runs again each time the model posts a new one. It waits
    // 500 ms, passes the visible items and viewport height to onScrollStop just as the list does
    // when scrolling stops, then clears the event so a later one of the same kind is seen as a
    // change.
    LaunchedEffect(model.event) {
        if (model.event is FrontPageEvent.ResetVideoAndFetchComment) {
            AppLog.d("ResetVideoAndFetchComment")
            delay(500)
            model.onScrollStop(listState.layoutInfo.visibleItemsInfo, listState.layoutInfo.viewportSize.height)
            model.resetEvent()
        }
    }
    // Runs once on entry; a non-empty id marks a submission chosen through onRefreshRequest that
    // needs refreshing, such as after returning from another screen.
    LaunchedEffect(Unit) {
        if (model.updatableSubId.isNotEmpty()) {
            model.updateSubmission(model.updatableSubId)
        }
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .nestedScroll(nestedScrollConnection),
        contentAlignment = Alignment.TopCenter
    ) {
        // The 84 dp top padding keeps the first card clear of the header, which is drawn later in
        // this Box and so sits on top of the list. onRefreshRequest only stores the submission id;
        // updateSubmission is called with it by the entry-time effect above.
        SubmissionList(
            navController = navController,
            listState = listState,
            contentPadding = PaddingValues(top = 84.dp),
            refreshing = model.refreshing,
            showEmptyList = model.showEmptyList,
            noMoreData = model.noMoreData,
            loadingMore = model.loadingMore,
            itemList = model.postList,
            cardLayout = model.layout,
            currentSorting = model.currentSorting,
            onFilterClicked = { showSorting.value = true },
            onLayoutClicked = {
                if (model.layout == CardLayout.BIG_CARD) {
                    // Each tap moves one step through BIG_CARD, BIG_FULL, SMALL; any layout other
                    // than the first two, SMALL included, goes back to BIG_CARD.
                    model.setCardLayout(CardLayout.BIG_FULL)
                } else if (model.layout == CardLayout.BIG_FULL) {
                    model.setCardLayout(CardLayout.SMALL)
                } else {
                    model.setCardLayout(CardLayout.BIG_CARD)
                }
            },
            onScrollStop = { visibleItemList, viewportHeight -> model.onScrollStop(visibleItemList, viewportHeight) },
            onRefresh = { model.refresh() },
            onLoadMore = { model.loadMore(it) },
            onJoin = { model.subscribe(context) },
            onTranslate = { if (it.showingTranslate) model.untranslate(it) else model.translate(it) },
            onDownVote = { model.downvote(context, it) },
            onUpVote = { model.upvote(context, it) },
            onSaveSubmission = { model.saveSubmission(it) },
            onSavePreviewData = { model.savePreviewData(it) },
            onUpdate = { model.updateSubmission() },
            moreOptionListener = ListMoreOptionHandler(LocalContext.current, model),
            onRefreshRequest = { model.updatableSubId = it },
            onPlayClicked = { s -> model.playVideo(s) }
        )
        // Header gets progress as a lambda and calls it inside its own body, so each scroll frame
        // recomposes Header rather than the whole screen.
        Header(
            model = model,
            onClose = { navController.navigateUp() },
            onSearch = { navController.navigate("search?subreddit=%s".format(subreddit)) },
            onInfoClicked = {
                val subreddit = model.subredditWrap?.subreddit
                if (subreddit != null) {
                    // The route carries only the subreddit id, so the full Subreddit object is
                    // handed to the model first.
                    model.saveSubreddit(subreddit)
                    navController.navigate("subredditInfo?subId=%s".format(subreddit.id))
                }
            },
            onWikiClicked = {
                val subreddit = model.subredditWrap?.subreddit
                if (subreddit != null) {
                    model.saveSubreddit(subreddit)
                    // The wiki route uses the display name rather than the id, and formatting an
                    // empty page gives "page=" with no value.
                    navController.navigate("subredditWiki?subId=%s&page=%s".format(subreddit.displayName, ""))
                }
            },
            onContactClicked = {
                val subreddit = model.subredditWrap?.subreddit
                if (subreddit != null) {
                    // Formatting null with %s writes the text "null" into msgId. No Subreddit is
                    // saved to the model for this route.
                    navController.navigate("messageCompose?from=%s&msgId=%s&icon=%s".format(subreddit.displayNamePrefixed, null, subreddit.icon()))
                }
            },
            progressProvider = { progress.value }
        )
        // The sheet and its state exist only while showSorting is true, so every opening starts
        // from a new state.
        if (showSorting.value) {
            val state = rememberBottomSheetState()
            BottomSheetDialog(
                state = state,
                onDismissRequest = { showSorting.value = false }
            ) {
                // Choosing an option reloads the feed with that sorting and time period, then
                // hides the sheet. showSorting becomes false only through onDismissRequest.
                PostSortingBottomDialog(
                    submissionsSorting = model.currentSorting,
                    timePeriod = model.currentPeriod,
                    onFilterSelected = { sorting, period -> model.refresh(sorting, period); state.hide() }
                )
            }
        }
        // A full-size Box aligned to BottomEnd puts the create button in the bottom-right corner,
        // above the list and the header.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.BottomEnd
        ) {
            DetailCreateLayout {
                // Logged-out users only get a toast. If logged in but the subreddit has not loaded
                // yet, the tap does nothing; otherwise the community is stored and the post screen
                // opens with its display name.
                if (model.isLogin()) {
                    val subreddit = model.subredditWrap?.subreddit
                    if (subreddit != null) {
                        model.saveCommunity(subreddit)
                        navController.navigate("post?cId=%s".format(subreddit.displayName))
                    }
                } else {
                    Toast.makeText(context, R.string.common_no_login_hint, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}

/**
 * Draws the top bar over the feed: a back arrow, a title that grows in, a search pill and an
 * overflow menu. All fades come from the progress value read once per recomposition. Only
 * subredditWrap is read from the model.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun Header(
    model: SubmissionListViewModel,
    onClose: () -> Unit,
    onSearch: () -> Unit,
    onInfoClicked: () -> Unit,
    onWikiClicked: () -> Unit,
    onContactClicked: () -> Unit,
    progressProvider: () -> Float
) {
    val expanded = remember { mutableStateOf(false) }

    val progress = progressProvider()
    // Shadow colors reach at most half alpha at progress 1. The background alpha never goes below
    // 0.01, so at progress 0 the surface is almost fully transparent.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(
                elevation = 20.dp,
                ambientColor = AppTheme.colors.divider.copy(progress / 2),
                spotColor = AppTheme.colors.onBackgroundSecondary.copy(progress / 2)
            )
            .background(color = AppTheme.colors.surface.copy(progress.coerceIn(0.01f, 1F)))
    ) {
        // statusBarsPadding moves the 64 dp row below the status bar, so the header's total height
        // is the status bar plus 64 dp.
        Row(
            modifier = Modifier
                .statusBarsPadding()
                .fillMaxWidth()
                .height(64.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                imageVector = Icons.Filled.ArrowBack,
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 12.dp)
                    .requiredSize(24.dp)
                    .rippleClickable(false) { onClose() },
                tint = AppTheme.colors.onBackgroundPrimary
            )
            val subreddit: Subreddit? = model.subredditWrap?.subreddit
            // The title is empty until progress passes 0.5, and its alpha is (progress − 0.5) × 2,
            // clamped: 0.75 gives 0.5 and 1 gives 1. Row weights must be positive, so the weight
            // starts at 0.01. At progress 1 the weight is 1.5 against the pill's 1, which gives
            // the title 60% of the shared width.
            Text(
                text = if (progress > 0.5F) subreddit?.displayNamePrefixed ?: ""
                else "",
                modifier = Modifier
                    .padding(start = 12.dp)
                    .weight(max(0.01f, progress * 1.5f)),
                color = AppTheme.colors.onBackgroundPrimary.copy(max(0f, min(1f, (progress - 0.5f) * 2))),
                style = AppTheme.typography.headline
            )
            // The pill's background alpha is 0.8 + 0.2 × progress, from 0.8 when expanded to 1
            // when collapsed, and tapping anywhere on it opens search.
            Row(
                modifier = Modifier
                    .padding(horizontal = 18.dp)
                    .weight(1f)
                    .height(48.dp)
                    .clip(RoundedCornerShape(100))
                    .background(color = AppTheme.colors.background.copy(max(0f, min(1f, progress * 0.2f + 0.8f))))
                    .clickable { onSearch() },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(painter = painterResource(id = R.drawable.ic_search),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 20.dp),
                    tint = AppTheme.colors.onBackgroundSecondary)
                // This name fades out as the title fades in: alpha is 1 − 2 × progress, so 0.25
                // gives 0.5, and it is 0 from 0.5 upward.
                Text(
                    text = subreddit?.displayNamePrefixed ?: "",
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .weight(1f)
                        .alpha(max(0f, min(1f, if (progress > 0.5F) 0F else (1 - progress * 2)))),
                    color = AppTheme.colors.onBackgroundSecondary,
                    maxLines = 1,
                    overflow = TextOverflow.Clip,
                    style = AppTheme.typography.button
                )
                // Putting the icon and the dropdown in one Box anchors the menu to the
                // more-options icon.
                Box(
                    modifier = Modifier
                        .padding(end = 20.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_more_vert), contentDescription = "",
                        tint = AppTheme.colors.onBackgroundSecondary,
                        modifier = Modifier.rippleClickable(false) { expanded.value = true }
                    )
                    MoreOptions(modifier = Modifier,
                        expanded = expanded.value,
                        onDismissRequest = { expanded.value = false },
                        onInfoClicked = onInfoClicked,
                        onWikiClicked = onWikiClicked,
                        onContactClicked = onContactClicked
                    )
                }
            }
        }
    }
}

/**
 * Each entry runs its callback and then closes the menu, so the caller does not have to reset
 * expanded.
 */
@Composable
private fun MoreOptions(
    modifier: Modifier,
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    onInfoClicked: () -> Unit,
    onWikiClicked: () -> Unit,
    onContactClicked: () -> Unit
) {
    // The 200 dp minimum width keeps short labels from making a narrow menu.
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismissRequest,
        modifier = modifier
            .widthIn(min = 200.dp)
            .background(MaterialTheme.colors.background)
    ) {
        // With contentPadding at zero, the 16 dp padding sits on a full-width Text, and the same
        // pattern repeats for the Wiki and Contact entries.
        DropdownMenuItem(
            onClick = {
                onInfoClicked()
                onDismissRequest()
            },
            contentPadding = PaddingValues(0.dp),
            content = @Composable {
                Text(
                    style = AppTheme.typography.label,
                    color = AppTheme.colors.onBackgroundPrimary,
                    text = stringResource(id = R.string.info),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                )
            }
        )
        DropdownMenuItem(
            onClick = {
                onWikiClicked()
                onDismissRequest()
            },
            contentPadding = PaddingValues(0.dp),
            content = @Composable {
                Text(
                    style = AppTheme.typography.label,
                    color = AppTheme.colors.onBackgroundPrimary,
                    text = stringResource(id = R.string.wiki),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                )
            }
        )
        DropdownMenuItem(
            onClick = {
                onContactClicked()
                onDismissRequest()
            },
            contentPadding = PaddingValues(0.dp),
            content = @Composable {
                Text(
                    style = AppTheme.typography.label,
                    color = AppTheme.colors.onBackgroundPrimary,
                    text = stringResource(id = R.string.contact),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                )
            }
        )
    }
}
