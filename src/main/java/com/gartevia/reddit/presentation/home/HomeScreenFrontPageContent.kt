/*
 * Fills the front page tab as a navigation destination. It hands the front page screen a
 * sorting-click callback that writes the chosen sorting and period into state holders shared with
 * the caller, then raises the flag asking for the sorting sheet.
 */
package com.gartevia.reddit.presentation.home

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.zalveno.araw.models.enums.SubmissionsSorting
import com.zalveno.araw.models.enums.TimePeriod
import com.gartevia.reddit.presentation.home.frontpage.FrontPageScreen

internal class HomeScreenFrontPageContent(
    private val homeViewModel: HomeViewModel,
    private val navController: NavController,
    private val frontPageSorting: MutableState<SubmissionsSorting>,
    private val frontPagePeriod: MutableState<TimePeriod?>,
    private val showSortingBottomSheet: MutableState<Boolean>,
) : @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedVisibilityScope,
        entry: NavBackStackEntry,
    ) {
        // The remember keys are the three state holders, so the same lambda instance survives
        // recomposition until one of those holders is replaced.
        val onSortingClick = remember(frontPageSorting, frontPagePeriod, showSortingBottomSheet) {
            { submissionsSorting: SubmissionsSorting, period: TimePeriod? ->
                frontPageSorting.value = submissionsSorting
                frontPagePeriod.value = period
                // Only the request to show the sheet is raised here; nothing in this class lowers
                // the flag again.
                showSortingBottomSheet.value = true
            }
        }
        FrontPageScreen(
            homeViewModel,
            navController,
            onSortingClick
        )
    }
}
