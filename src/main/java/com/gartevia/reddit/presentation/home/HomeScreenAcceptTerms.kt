/*
 * Accepts the terms through the view model, then hides the terms bottom sheet, in that order.
 */
package com.gartevia.reddit.presentation.home

import com.gartevia.reddit.widget.custom.BottomSheetState

internal class HomeScreenAcceptTerms(
    private val homeViewModel: HomeViewModel,
    private val termsBottomState: BottomSheetState,
) : () -> Unit {
    override fun invoke() {
        homeViewModel.acceptTerms()
        termsBottomState.hide()
    }
}
