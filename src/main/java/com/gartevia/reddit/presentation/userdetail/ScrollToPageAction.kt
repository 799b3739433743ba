/*
 * Callback that, when invoked, launches a coroutine in the given scope to animate the pager to a
 * fixed page index, so invoke returns without waiting for the scroll.
 */
package com.gartevia.reddit.presentation.userdetail

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalPagerApi::class)
internal class ScrollToPageAction(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val index: Int
) : () -> Unit {

    override fun invoke() {
        // Launched in scope because pagerState.animateScrollToPage is called inside a suspend block.
        scope.launch {
            pagerState.animateScrollToPage(index)
        }
    }
}
