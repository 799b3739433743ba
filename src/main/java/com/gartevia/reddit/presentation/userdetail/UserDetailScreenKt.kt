/*
 * Shows a user profile with a banner header that collapses as the lists below scroll up and
 * expands again when they scroll or fling down. UserDetailScreen keeps one height state in pixels,
 * and a nested scroll connection changes it. Header receives that height as a negative offset, and
 * ViewPager receives it as top padding, so both stay in step. As the header collapses, Header
 * fades in an opaque option bar and the user's name. The view model is initialized with the
 * username once, and the header's buttons send their actions to the view model or to navigation.
 */
package com.gartevia.reddit.presentation.userdetail

import android.annotation.SuppressLint
import android.widget.Toast
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.animateDecay
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.pagerTabIndicatorOffset
import com.google.accompanist.pager.rememberPagerState
import com.zalveno.araw.models.Redditor
import com.gartevia.reddit.R
import com.gartevia.reddit.data.vo.wrap.RedditorWrap
import com.gartevia.reddit.ext.formatDecimalSeparator
import com.gartevia.reddit.ext.recomposeHighlighter
import com.gartevia.reddit.ext.reduceAmp
import com.gartevia.reddit.ext.rippleClickable
import com.gartevia.reddit.utils.trackScreenView
import com.gartevia.reddit.widget.custom.FollowButton
import kotlinx.coroutines.launch

@SuppressLint("UnrememberedMutableState")
@Composable
fun UserDetailScreen(
    navController: NavHostController,
    username: String
) {
    val viewModel: UserDetailViewModel = hiltViewModel()
    val context = LocalContext.current
    val statusBarHeight =
        with(LocalDensity.current) { WindowInsets.statusBars.getTop(this).toDp() }
    // The collapsed height equals OptionHeader's height, which is the status bar plus a 64dp row.
    // For example, with a 24dp status bar at density 2, the value is (24 + 64) * 2 = 176px.
    val headerMinHeightPx = with(LocalDensity.current) { (statusBarHeight + 64.dp).toPx() }
    val headerMaxHeight = 300.dp
    val headerMaxHeightPx = with(LocalDensity.current) { headerMaxHeight.toPx() }
    // Holds the current header height in pixels and starts fully expanded. The scroll callbacks
    // always clamp it between headerMinHeightPx and headerMaxHeightPx.
    var height by rememberSaveable { mutableStateOf(headerMaxHeightPx) }
    // The dp form feeds both the swipe flag and the pager's top padding.
    val heightDp = with(LocalDensity.current) { height.toDp() }
    // Pages may only be swiped while the header is fully expanded
    val swipeEnabled by derivedStateOf { heightDp == headerMaxHeight }
    val decayAnimationSpec = rememberSplineBasedDecay<Float>()
    trackScreenView("UserDetail")

    // The initFinished guard means a view model that already loaded this user is not initialized a
    // second time when the effect runs again.
    LaunchedEffect(Unit) {
        if (!viewModel.initFinished) {
            viewModel.init(username)
        }
    }

    // This object is remembered with no keys, so the min and max pixel bounds it uses are the ones
    // read on first composition. Each callback writes straight to the shared height state.
    val nestedScrollConnection = remember {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                // Collapse the header before the list itself scrolls up
                val delta = available.y
                // Only upward scrolls (negative y) are taken before the list moves. Downward
                // scrolls go to the list first and reach the header through onPostScroll.
                if (delta >= 0f) return Offset.Zero
                // The header consumes as much of the delta as the clamp allows, and the list
                // scrolls the rest. For example, with height 200, min 176 and delta -50, the new
                // height is 176, consumed is -24, and -26 is left for the list.
                val newHeight = (height + delta).coerceIn(headerMinHeightPx, headerMaxHeightPx)
                val consumed = newHeight - height
                height = newHeight
                return Offset(0f, consumed)
            }

            override fun onPostScroll(
                consumed: Offset,
                available: Offset,
                source: NestedScrollSource
            ): Offset {
                // Expand the header with what the list left over when scrolling down
                val delta = available.y
                // Only leftover downward movement counts, which the list cannot use because it is
                // already at its top.
                if (delta <= 0f) return Offset.Zero
                val newHeight = (height + delta).coerceIn(headerMinHeightPx, headerMaxHeightPx)
                val consumedY = newHeight - height
                height = newHeight
                return Offset(0f, consumedY)
            }

            override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
                // A downward fling with leftover velocity keeps expanding a partly collapsed
                // header with a decay animation that starts at the current height.
                if (available.y > 0f && height < headerMaxHeightPx) {
                    AnimationState(initialValue = height, initialVelocity = available.y)
                        .animateDecay(decayAnimationSpec) {
                            height = value.coerceIn(headerMinHeightPx, headerMaxHeightPx)
                            // The animation stops as soon as the header reaches full height. If
                            // the decay runs out first, the header stays partly expanded.
                            if (height >= headerMaxHeightPx) cancelAnimation()
                        }
                }
                // Returns the interface default, which reports no velocity as consumed.
                return super.onPostFling(consumed, available)
            }
        }
    }

    // The pager is composed first and Header second, so the header draws on top. The nestedScroll
    // modifier receives the scroll events from the pager's lists.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
            .nestedScroll(nestedScrollConnection)
    ) {
        // The padding lambda returns heightDp, which keeps the tab row directly below the header's
        // visible bottom edge.
        ViewPager(
            navController,
            username,
            viewModel.redditorWrap?.redditor,
            swipeEnabled
        ) {
            heightDp
        }

        // The offset is 0 when the header is expanded and negative by the collapsed amount. For
        // example, with a max of 600px and a height of 400px, the offset is -200.
        Header(
            Modifier,
            redditorWrap = viewModel.redditorWrap,
            offsetProvider = { -(headerMaxHeightPx - height).toInt() },
            onSubscribe = {
                viewModel.subscribe(context)
            },
            onSendMessage = {
                if (!viewModel.isLogin()) {
                    Toast.makeText(
                        context,
                        R.string.common_no_login_hint,
                        Toast.LENGTH_SHORT
                    )
                        .show()
                } else {
                    // String.format writes the null msgId as the text "null". In the icon URL,
                    // every "&" is replaced with "~" so it cannot split the route's query string.
                    viewModel.redditorWrap?.redditor?.let { redditor ->
                        val route = String.format(
                            "messageCompose?from=%s&msgId=%s&icon=%s",
                            redditor.fullname,
                            null,
                            redditor.iconImg.reduceAmp().replace("&", "~")
                        )
                        navController.navigate(route)
                    }
                }
            },
            onBack = {
                navController.navigateUp()
            },
            onBlock = {
                viewModel.block(context)
            },
            onShare = {
                viewModel.share(context)
            }
        ) {
            viewModel.report(context)
        }
    }
}

/**
 * Layers two parts: a banner block that is shifted up by the offset, and an option bar above it
 * whose height and opacity follow the same offset.
 */
@Composable
private fun Header(
    modifier: Modifier,
    redditorWrap: RedditorWrap?,
    offsetProvider: () -> Int,
    onSubscribe: () -> Unit,
    onSendMessage: () -> Unit,
    onBack: () -> Unit,
    onBlock: () -> Unit,
    onShare: () -> Unit,
    onReport: () -> Unit
) {
    val statusBarHeight =
        with(LocalDensity.current) { WindowInsets.statusBars.getTop(this).toDp() }
    val headerMaxHeight = 300.dp
    // The offset is negative, so this gives the currently visible header height. For example,
    // 300dp with an offset of -100dp gives 200dp.
    val headerHeight = with(LocalDensity.current) { offsetProvider().toDp() } + headerMaxHeight
    // This is the full collapse distance. For example, with a 24dp status bar at density 2, it is
    // (300 - 24 - 64) * 2 = 424px, and an offset of -212 gives a progress of 0.5.
    val scrollRangePx =
        with(LocalDensity.current) { (headerMaxHeight - statusBarHeight - 64.dp).toPx() }
    // 0 while expanded, 1 once the header is collapsed down to the option bar
    val progress = -offsetProvider().toFloat() / scrollRangePx
    val redditor = redditorWrap?.redditor
    var showMoreOption by remember {
        mutableStateOf(false)
    }
    // The outer box keeps the full 300dp height, while the inner box slides upward.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(headerMaxHeight)
    ) {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .height(headerMaxHeight)
                .offset { IntOffset(0, offsetProvider()) },
            contentAlignment = Alignment.BottomEnd
        ) {
            val maskColor = MaterialTheme.colors.onBackground
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(redditor?.subreddit?.bannerImg?.reduceAmp())
                    .placeholder(R.drawable.bg_sr_default)
                    .error(R.drawable.bg_sr_default)
                    .build(),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxSize()
                    .drawWithCache {
                        // The gradient runs from transparent at one third of the height to 70% of
                        // onBackground at the bottom, behind the name and karma text.
                        // drawWithCache builds the brush again only when its cache is invalidated.
                        val gradient = Brush.verticalGradient(
                            listOf(maskColor.copy(alpha = 0f), maskColor.copy(alpha = 0.7f)),
                            startY = size.height / 3,
                            endY = size.height
                        )
                        // The image is drawn first and the gradient rectangle over it.
                        onDrawWithContent {
                            drawContent()
                            drawRect(gradient)
                        }
                    },
                contentScale = ContentScale.Crop
            )
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(start = 18.dp, end = 170.dp, bottom = 18.dp)
            ) {
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(redditor?.iconImg?.reduceAmp())
                        .build(),
                    contentDescription = "",
                    modifier = Modifier
                        .size(78.dp)
                        .clip(RoundedCornerShape(40))
                        .background(MaterialTheme.colors.surface),
                    contentScale = ContentScale.Crop
                )
                Text(
                    redditor?.fullname ?: "",
                    modifier = Modifier
                        .padding(top = 10.dp),
                    color = MaterialTheme.colors.background,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.subtitle2
                )
                // Null award karma values count as 0. For example, awardee null, awarder 5,
                // comment 100 and link 20 give 125 before formatting.
                val karma = if (redditor != null) {
                    stringResource(
                        R.string.user_detail_karma,
                        ((redditor.awardeeKarma ?: 0) + (redditor.awarderKarma ?: 0) +
                                redditor.commentKarma + redditor.linkKarma).formatDecimalSeparator()
                    )
                } else {
                    ""
                }
                Text(
                    karma,
                    modifier = Modifier
                        .padding(top = 2.dp),
                    color = MaterialTheme.colors.background.copy(alpha = 0.6f),
                    style = MaterialTheme.typography.caption
                )
            }
            // Only an explicit true counts as following. A null redditor, subreddit or flag shows
            // the follow label.
            val followText = if (redditor?.subreddit?.isSubscriber == true) {
                stringResource(R.string.user_detail_following)
            } else {
                stringResource(R.string.user_detail_follow)
            }
            // The message and follow buttons appear only after redditorWrap has loaded.
            if (redditorWrap != null) {
                Row(
                    modifier = Modifier
                        .padding(start = 18.dp, end = 15.dp, bottom = 18.dp)
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_send_mail),
                        contentDescription = "",
                        modifier = Modifier
                            .size(40.dp)
                            .clip(RoundedCornerShape(100))
                            .background(MaterialTheme.colors.secondary)
                            .clickable {
                                onSendMessage()
                            }
                            .padding(8.dp),
                        tint = MaterialTheme.colors.onSecondary
                    )
                    FollowButton(
                        Modifier.padding(start = 9.dp),
                        followText,
                        redditorWrap.subscribing
                    ) {
                        onSubscribe()
                    }
                }
            }
        }
        // The bar is as tall as the visible header. Its background alpha is progress clamped to at
        // least 0.01, so it is nearly transparent when expanded and opaque once fully collapsed.
        OptionHeader(
            Modifier
                .height(headerHeight)
                .background(
                    MaterialTheme.colors.background.copy(
                        alpha = progress.coerceIn(0.01f, 1f)
                    )
                )
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_back),
                contentDescription = "",
                modifier = Modifier
                    .size(24.dp)
                    .rippleClickable(false) {
                        onBack()
                    },
                tint = MaterialTheme.colors.onBackground
            )
            val fullname = redditor?.fullname ?: ""
            // The name appears only after the header is more than half collapsed. Its alpha ramps
            // from 0 to 1 over the second half, so progress 0.75 gives alpha 0.5.
            if (progress > 0.5f) {
                Text(
                    fullname,
                    modifier = Modifier
                        .padding(start = 12.dp)
                        .weight(1f),
                    color = MaterialTheme.colors.onBackground.copy(
                        alpha = ((progress - 0.5f) * 2).coerceIn(0.01f, 1f)
                    ),
                    style = MaterialTheme.typography.subtitle2
                )
            } else {
                // When there is no title, the spacer takes its weight so the more icon stays at
                // the end of the row.
                Spacer(
                    Modifier.weight(1f)
                )
            }
            // The menu is composed inside the same 24dp box as the more icon. Clicking the icon
            // sets showMoreOption, and the dismiss callback clears it.
            Box(
                Modifier.size(24.dp),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_more_vert),
                    contentDescription = "",
                    modifier = Modifier
                        .size(24.dp)
                        .rippleClickable(false) {
                            showMoreOption = true
                        },
                    tint = MaterialTheme.colors.onBackground
                )
                UserDetailMoreOption(showMoreOption, onBlock, onShare, onReport) {
                    showMoreOption = false
                }
            }
        }
    }
}

/**
 * The caller's modifier comes before the top padding, so a background passed in also covers the
 * status bar area. The status bar plus the 64dp row gives the same height as headerMinHeightPx.
 */
@Composable
private fun OptionHeader(
    modifier: Modifier = Modifier,
    padding: Dp = 18.dp,
    content: @Composable RowScope.() -> Unit
) {
    val statusBarHeight =
        with(LocalDensity.current) { WindowInsets.statusBars.getTop(this).toDp() }
    Column(
        modifier
            .fillMaxWidth()
            .padding(top = statusBarHeight)
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .height(64.dp)
                .padding(horizontal = padding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            content()
        }
    }
}

/**
 * The tab row and the pager share one pagerState. Both list view models are obtained here, outside
 * the pager, and handed to their pages.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
private fun ViewPager(
    navController: NavHostController,
    username: String,
    redditor: Redditor?,
    swipeEnabled: Boolean,
    paddingProvider: () -> Dp
) {
    val scope = rememberCoroutineScope()
    val pagerState = rememberPagerState()
    val userSubmissionViewModel: UserSubmissionViewModel = hiltViewModel()
    val userCommentViewModel: UserCommentViewModel = hiltViewModel()

    val pages = listOf(
        stringResource(id = R.string.user_detail_posts),
        stringResource(id = R.string.user_detail_comments),
        stringResource(id = R.string.user_detail_about)
    )

    // The top padding is read during composition, so this column recomposes and moves down or up
    // as the header height changes.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = paddingProvider())
    ) {
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .shadow(
                    20.dp,
                    ambientColor = MaterialTheme.colors.primary.copy(alpha = 0.5f),
                    spotColor = MaterialTheme.colors.onSurface.copy(alpha = 0.5f)
                ),
            backgroundColor = MaterialTheme.colors.background,
            indicator = { tabPositions ->
                TabRowDefaults.Indicator(
                    modifier = Modifier.pagerTabIndicatorOffset(pagerState, tabPositions),
                    height = 2.dp,
                    color = MaterialTheme.colors.primary
                )
            }
        ) {
            pages.forEachIndexed { index, title ->
                val selected = pagerState.currentPage == index
                Tab(
                    selected = selected,
                    onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                    text = {
                        Text(
                            title,
                            color = if (selected) MaterialTheme.colors.primary else MaterialTheme.colors.onBackground
                        )
                    }
                )
            }
        }

        // Swiping between pages stays on here. swipeEnabled is passed only to the two list pages.
        HorizontalPager(
            count = pages.size,
            modifier = Modifier.recomposeHighlighter(),
            state = pagerState,
            userScrollEnabled = true
        ) { page ->
            when (page) {
                // Page 0 shows posts, page 1 shows comments, and any other index shows the about
                // page for the loaded redditor.
                0 -> UserSubmissionList(navController, username, swipeEnabled, userSubmissionViewModel)
                1 -> UserCommentList(navController, username, swipeEnabled, userCommentViewModel)
                else -> UserAbout(redditor)
            }
        }
    }
}
