/*
 * Shows a two-page sort picker with rounded top corners: the first page lists post sortings and
 * the second lists time periods. Picking a sorting that needs no period reports it at once through
 * onFilterSelected with a null period. TOP or CONTROVERSIAL is instead kept in local state while
 * the pager animates to the second page, and choosing a period there reports that stored sorting
 * together with the period. The header title is recomputed on every recomposition from the pager's
 * current page and the stored sorting.
 */
package com.gartevia.reddit.widget.custom

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.zalveno.araw.models.enums.SubmissionsSorting
import com.zalveno.araw.models.enums.TimePeriod
import com.gartevia.reddit.R
import kotlinx.coroutines.launch

/**
 * submissionsSorting and timePeriod only decide which rows show as checked; the selection goes
 * back to the caller through onFilterSelected, once per reporting tap, with either a null period
 * or the chosen one.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun PostSortingBottomDialog(
    submissionsSorting: SubmissionsSorting,
    timePeriod: TimePeriod?,
    onFilterSelected: (SubmissionsSorting, TimePeriod?) -> Unit
    ) {
    // The scope is tied to this composable, so the page animation started from a click runs
    // outside composition and is cancelled if the dialog leaves the composition.
    val scope = rememberCoroutineScope()
    // Seeded from submissionsSorting on the first composition only, because remember has no key;
    // it holds the sorting tapped on the first page so the second page can pair it with a period.
    var currentSorting by remember { mutableStateOf(submissionsSorting) }
    val pagerState = rememberPagerState()
    // Reading currentPage during composition makes the title recompose whenever the pager's
    // current page changes.
    val currentPage = pagerState.currentPage
    // Example: tapping CONTROVERSIAL sets currentSorting and moves to page 1, so the title becomes
    // the controversial heading; on page 0 the generic heading shows whatever currentSorting
    // holds.
    val title = when {
        currentPage == 1 -> {
            when (currentSorting){
                SubmissionsSorting.TOP -> {
                    stringResource(id = R.string.sorting_post_top_title)
                }
                SubmissionsSorting.CONTROVERSIAL -> {
                    stringResource(id = R.string.sorting_post_controversial_title)
                }
                else -> stringResource(id = R.string.sorting_post_title)
            }
        }
        else -> {
            stringResource(id = R.string.sorting_post_title)
        }
    }
    
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp, bottomEnd = 0.dp, bottomStart = 0.dp))
            .background(MaterialTheme.colors.surface)
    ) {
        //头部标题
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                modifier = Modifier.padding(start = 24.dp),
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.h6
                )
        }
        // 分割线
        Spacer(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .height(1.dp)
                .fillMaxWidth()
                .background(MaterialTheme.colors.onBackground.copy(alpha = 0.1f))
        )
        // Post sort filter
        HorizontalPager(
            count = 2,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = 16.dp, bottom = 16.dp
                )
            ,
            state = pagerState,
            userScrollEnabled = false
        ) { currentPage ->
            if (currentPage == 0){
                // Page 0 marks the passed-in submissionsSorting, not currentSorting, so the check
                // stays on the caller's value even after TOP or CONTROVERSIAL is tapped; the
                // trailing lambda is SortList's onMoreClick.
                SortList(submissionsSorting, onFilterSelected){ sorting ->
                    currentSorting = sorting
                    // userScrollEnabled is false, so this animation is the only way here to reach
                    // the period page; animateScrollToPage suspends, which is why it runs in a
                    // launched coroutine.
                    scope.launch { pagerState.animateScrollToPage(1) }
                }
            }else{
                // The caller receives the pair of the stored sorting and the tapped period, for
                // example (TOP, LAST_WEEK).
                SortTimePeriodList(timePeriod, onFilterSelected = { timePeriod ->
                    onFilterSelected.invoke(currentSorting, timePeriod)
                })
            }
        }
    }
    
}

//第一页
@Composable
private fun SortList(submissionsSorting: SubmissionsSorting, onFilterSelected: (SubmissionsSorting, TimePeriod?)-> Unit,
             onMoreClick: (SubmissionsSorting)-> Unit) {
    // A row is checked only when its sorting equals the passed value.
    Column(modifier = Modifier.fillMaxWidth()) {
        // BEST, HOT, NEW and RISING skip the second page and report with a null period.
        SortingItem(
            title = stringResource(id = R.string.sorting_best),
            checked = submissionsSorting == SubmissionsSorting.BEST,
            onFilterSelected = {
                onFilterSelected.invoke(SubmissionsSorting.BEST, null)
            }
        )
        SortingItem(
            title = stringResource(id = R.string.sorting_hot),
            checked = submissionsSorting == SubmissionsSorting.HOT,
            onFilterSelected = {
                onFilterSelected.invoke(SubmissionsSorting.HOT, null)
            }
        )
        SortingItem(
            title = stringResource(id = R.string.sorting_new),
            checked = submissionsSorting == SubmissionsSorting.NEW,
            onFilterSelected = {
                onFilterSelected.invoke(SubmissionsSorting.NEW, null)
            }
        )
        // TOP and CONTROVERSIAL set showArrow and go through onMoreClick instead of
        // onFilterSelected, because they still need a period from the second page.
        SortingItem(
            title = stringResource(id = R.string.sorting_top),
            checked = submissionsSorting == SubmissionsSorting.TOP,
            showArrow = true,
            onFilterSelected = {
                onMoreClick.invoke(SubmissionsSorting.TOP)
            }
        )
        SortingItem(
            title = stringResource(id = R.string.sorting_controversial),
            checked = submissionsSorting == SubmissionsSorting.CONTROVERSIAL,
            showArrow = true,
            onFilterSelected = {
                onMoreClick.invoke(SubmissionsSorting.CONTROVERSIAL)
            }
        )
        // RISING, placed after the two arrow rows, again reports at once with a null period.
        SortingItem(
            title = stringResource(id = R.string.sorting_rising),
            checked = submissionsSorting == SubmissionsSorting.RISING,
            onFilterSelected = {
                onFilterSelected.invoke(SubmissionsSorting.RISING, null)
            }
        )
    }
}

//第二页
@Composable
private fun SortTimePeriodList(timePeriod: TimePeriod?, onFilterSelected: (TimePeriod)-> Unit) {
    // Six rows, one per listed TimePeriod; checked compares against the passed period, so a null
    // period leaves every row unchecked.
    Column(modifier = Modifier.fillMaxWidth()) {
        // Each row hands only its period upward; the sorting is attached by the lambda in
        // PostSortingBottomDialog.
        SortingItem(
            title = stringResource(id = R.string.time_period_hour),
            checked = timePeriod == TimePeriod.LAST_HOUR,
            onFilterSelected = {
                onFilterSelected.invoke(TimePeriod.LAST_HOUR)
            }
        )
        SortingItem(
            title = stringResource(id = R.string.time_period_day),
            checked = timePeriod == TimePeriod.LAST_DAY,
            onFilterSelected = {
                onFilterSelected.invoke(TimePeriod.LAST_DAY)
            }
        )
        SortingItem(
            title = stringResource(id = R.string.time_period_week),
            checked = timePeriod == TimePeriod.LAST_WEEK,
            onFilterSelected = {
                onFilterSelected.invoke(TimePeriod.LAST_WEEK)
            }
        )
        SortingItem(
            title = stringResource(id = R.string.time_period_month),
            checked = timePeriod == TimePeriod.LAST_MONTH,
            onFilterSelected = {
                onFilterSelected.invoke(TimePeriod.LAST_MONTH)
            }
        )
        SortingItem(
            title = stringResource(id = R.string.time_period_year),
            checked = timePeriod == TimePeriod.LAST_YEAR,
            onFilterSelected = {
                onFilterSelected.invoke(TimePeriod.LAST_YEAR)
            }
        )
        // ALL_TIME is reported like the other periods, with no special case for the widest range.
        SortingItem(
            title = stringResource(id = R.string.time_period_all),
            checked = timePeriod == TimePeriod.ALL_TIME,
            onFilterSelected = {
                onFilterSelected.invoke(TimePeriod.ALL_TIME)
            }
        )
    }
}
