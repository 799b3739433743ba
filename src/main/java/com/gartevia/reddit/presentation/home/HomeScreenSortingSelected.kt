/*
 * Applies a choice made in the sorting sheet: the view model refreshes with the new sorting and
 * period, the shared state holders record them, and the sheet hides.
 */
package com.gartevia.reddit.presentation.home

import androidx.compose.runtime.MutableState
import com.zalveno.araw.models.enums.SubmissionsSorting
import com.zalveno.araw.models.enums.TimePeriod
import com.gartevia.reddit.widget.custom.BottomSheetState

internal class HomeScreenSortingSelected(
    private val homeViewModel: HomeViewModel,
    private val sortingBottomState: BottomSheetState,
    private val frontPageSorting: MutableState<SubmissionsSorting>,
    private val frontPagePeriod: MutableState<TimePeriod?>,
) : (SubmissionsSorting, TimePeriod?) -> Unit {
    override fun invoke(submissionsSorting: SubmissionsSorting, period: TimePeriod?) {
        // Refresh takes the arguments directly, so it does not depend on the state writes that
        // follow.
        homeViewModel.refresh(submissionsSorting, period)
        frontPageSorting.value = submissionsSorting
        frontPagePeriod.value = period
        sortingBottomState.hide()
    }
}
