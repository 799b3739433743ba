/*
 * Builds a saved-items screen with two pages, posts and comments, under a back header and a tab
 * row. MeSavedScreen creates a single PagerState and hands it to both Header and Pager. Swiping
 * the pager therefore moves the tab selection and indicator, and tapping a tab animates the pager.
 * Back navigation goes through the NavController read from LocalNavController.
 */
package com.gartevia.reddit.presentation.home.me.saved

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.pagerTabIndicatorOffset
import com.google.accompanist.pager.rememberPagerState

import com.gartevia.reddit.R
import com.gartevia.reddit.ext.recomposeHighlighter
import com.gartevia.reddit.presentation.LocalNavController
import com.gartevia.reddit.utils.trackScreenView
import com.gartevia.reddit.widget.custom.CommonBackHeader

import kotlinx.coroutines.launch

@OptIn(ExperimentalPagerApi::class)
@Composable
fun MeSavedScreen() {
    // This call sits in the composable body, so it runs again on every recomposition of
    // MeSavedScreen.
    trackScreenView("MeSaved")
    // The !! throws if no NavController has been provided through LocalNavController above this
    // composable.
    val navController = LocalNavController.current!!
    // The pager state is remembered across recompositions and starts on page 0 by default.
    val pagerState = rememberPagerState()
    // The title order must match the page indices handled in Pager (0 is posts, 1 is comments),
    // and the list size sets the page count.
    val pages = listOf(
        stringResource(R.string.user_detail_posts),
        stringResource(R.string.user_detail_comments)
    )
    Column(modifier = Modifier.fillMaxSize()) {
        Header(
            pages = pages,
            pagerState = pagerState,
            onBack = { navController.navigateUp() }
        )
        Pager(
            navController = navController,
            pages = pages,
            pagerState = pagerState
        )
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
private fun Pager(
    navController: NavController,
    pages: List<String>,
    pagerState: PagerState,
) {
    // The count follows pages.size. Any index other than 0 or 1 falls through the when below and
    // draws nothing.
    HorizontalPager(
        count = pages.size,
        modifier = Modifier.recomposeHighlighter(),
        state = pagerState,
        userScrollEnabled = true
    ) { page ->
        when (page) {
            0 -> SavedSubmissionList(navController)
            1 -> SavedCommentList(navController)
        }
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
private fun Header(
    pages: List<String>,
    pagerState: PagerState,
    onBack: () -> Unit,
) {
    // This scope is tied to Header's lifetime and is needed because animateScrollToPage is a
    // suspend call, while tab clicks run outside a coroutine.
    val scope = rememberCoroutineScope()
    Column(modifier = Modifier.fillMaxWidth()) {
        // Back taps go to onBack, which MeSavedScreen wires to navigateUp.
        CommonBackHeader(stringResource(R.string.me_saved), 0f) { onBack() }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Bottom
        ) {
            // The selected index and the indicator offset both read pagerState, so the indicator
            // follows the pager's scroll during a swipe instead of jumping when the page settles.
            TabRow(
                selectedTabIndex = pagerState.currentPage,
                modifier = Modifier.fillMaxWidth().height(48.dp),
                backgroundColor = MaterialTheme.colors.background,
                indicator = { tabPositions ->
                    TabRowDefaults.Indicator(
                        modifier = Modifier.pagerTabIndicatorOffset(pagerState, tabPositions),
                        height = 2.dp,
                        color = MaterialTheme.colors.primary
                    )
                }
            ) {
                // Unselected titles are drawn at 0.6 alpha of onSurface. For example, with
                // currentPage 1 the posts tab is dimmed and the comments tab is fully opaque.
                pages.forEachIndexed { index, title ->
                    val selected = pagerState.currentPage == index
                    Tab(
                        selected = selected,
                        onClick = {
                            scope.launch { pagerState.animateScrollToPage(index) }
                        },
                        text = {
                            Text(
                                text = title,
                                color = if (selected) MaterialTheme.colors.onSurface else MaterialTheme.colors.onSurface.copy(alpha = 0.6f),
                                style = MaterialTheme.typography.subtitle1
                            )
                        }
                    )
                }
            }
        }
    }
}
