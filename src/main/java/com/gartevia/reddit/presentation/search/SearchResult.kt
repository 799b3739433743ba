/*
 * Shows search results for one keyword as three swipeable pages, for posts, communities and
 * people, under a matching tab row. A single pager state drives both the tab row's selection and
 * indicator and the pager's visible page, so tapping a tab animates the pager and swiping moves
 * the selected tab. Each page gets its own Hilt view model and the navigation controller. Only the
 * post page also receives the subreddit, sorting, time period and the two click callbacks, which
 * are handed on without being handled here.
 */
package com.gartevia.reddit.presentation.search

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.pagerTabIndicatorOffset
import com.google.accompanist.pager.rememberPagerState
import com.zalveno.araw.models.enums.SearchSorting
import com.zalveno.araw.models.enums.TimePeriod
import com.gartevia.reddit.R
import com.gartevia.reddit.ext.recomposeHighlighter
import com.gartevia.reddit.presentation.search.community.CommunitySearch
import com.gartevia.reddit.presentation.search.community.CommunitySearchViewModel
import com.gartevia.reddit.presentation.search.people.PeopleSearch
import com.gartevia.reddit.presentation.search.people.PeopleSearchViewModel
import com.gartevia.reddit.presentation.search.post.PostSearch
import com.gartevia.reddit.presentation.search.post.PostSearchViewModel
import kotlinx.coroutines.launch

@OptIn(ExperimentalPagerApi::class)
@Composable
fun SearchResult(
    modifier: Modifier = Modifier,
    navController: NavController,
    subreddit: String?,
    keyword: String,
    searchSorting: SearchSorting,
    timePeriod: TimePeriod,
    onSearchSortClicked: () -> Unit,
    onTimePeriodClicked: () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    // Shared by the tab row and the pager, so both always agree on which page is current.
    val pagerState = rememberPagerState()
    // Obtaining the view models here, outside the pager, hands each page the same instance every
    // time it is composed again after being scrolled off screen.
    val peopleSearchViewModel: PeopleSearchViewModel = hiltViewModel()
    val postSearchViewModel: PostSearchViewModel = hiltViewModel()
    val communitySearchViewModel: CommunitySearchViewModel = hiltViewModel()

    // Order matters: position 0, 1 and 2 must line up with the branches of the pager's when block,
    // and the list size sets the page count.
    val tabItems =
        listOf(
            stringResource(R.string.search_posts),
            stringResource(R.string.search_communities),
            stringResource(R.string.search_people)
        )

    Column(modifier = modifier.fillMaxWidth()) {
        // Reading currentPage here recomposes the row whenever the pager settles on another page,
        // whether it got there by a swipe or a tap.
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            backgroundColor = MaterialTheme.colorScheme.surface,
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .shadow(
                    elevation = 20.dp,
                    spotColor = MaterialTheme.colorScheme.secondary.copy(alpha = 0.5f),
                    ambientColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.5f)
                ),
            indicator = { tabPositions ->
                TabRowDefaults.Indicator(
                    modifier = Modifier.pagerTabIndicatorOffset(pagerState, tabPositions),
                    height = 2.dp,
                    color = MaterialTheme.colorScheme.primary
                )
            }
        ) {
            // Each tab compares its own index with the current page to pick its text colour,
            // onSurface when selected and outline otherwise.
            tabItems.forEachIndexed { index, item ->
                val selected = pagerState.currentPage == index

                Tab(
                    selected = selected,
                    onClick = {
                        coroutineScope.launch {
                            // animateScrollToPage suspends until the animation ends, so it runs in
                            // a scope tied to this composable rather than directly in the click
                            // handler.
                            pagerState.animateScrollToPage(index)
                        }
                    },
                    text = {
                        Text(
                            text = item,
                            color = if (selected) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.outline,
                            style = MaterialTheme.typography.labelLarge
                        )
                    }
                )
            }
        }

        // Count is tabItems.size, so three pages, indexed 0 to 2.
        HorizontalPager(
            count = tabItems.size,
            state = pagerState,
            modifier = Modifier.recomposeHighlighter(),
            userScrollEnabled = true
        ) { index ->
            when (index) {
                // Index 0, the posts tab, is the only page that uses subreddit, sorting and time
                // period.
                0 -> {
                    PostSearch(
                        subreddit,
                        keyword,
                        searchSorting,
                        timePeriod,
                        navController,
                        onSearchSortClicked,
                        onTimePeriodClicked,
                        postSearchViewModel
                    )
                }
                // Index 1 searches communities by keyword alone.
                1 -> {
                    CommunitySearch(
                        keyword,
                        navController,
                        communitySearchViewModel
                    )
                }
                else -> {
                    // The else branch catches index 2, the people tab, and would also catch any
                    // later index if more tab titles were added without a matching branch.
                    PeopleSearch(
                        keyword,
                        navController,
                        peopleSearchViewModel
                    )
                }
            }
        }
    }
}
