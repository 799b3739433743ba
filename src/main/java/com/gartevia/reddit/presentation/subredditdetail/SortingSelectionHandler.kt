/*
 * Handles a sorting choice made in a bottom sheet. It reloads the view model with the chosen
 * sorting and optional time period, then hides the sheet.
 */
package com.gartevia.reddit.presentation.subredditdetail

import com.zalveno.araw.models.enums.SubmissionsSorting
import com.zalveno.araw.models.enums.TimePeriod
import com.gartevia.reddit.widget.custom.BottomSheetState

class SortingSelectionHandler(
    private val viewModel: SubDetailViewModel,
    private val sortingBottomState: BottomSheetState
) : (SubmissionsSorting, TimePeriod?) -> Unit {
    override fun invoke(submissionsSorting: SubmissionsSorting, period: TimePeriod?) {
        viewModel.refresh(submissionsSorting, period)
        // Hidden after refresh is called, so the sheet closes even while the reload is still
        // running.
        sortingBottomState.hide()
    }
}
