package com.gartevia.reddit.presentation.userdetail

import androidx.emoji2.text.b_2
import g7.i_2
import yj.d0_2

internal class ScrollToPageAction(
    private val scope: d0_2,
    private val pagerState: i_2,
    private val index: Int
) : () -> Unit {

    override fun invoke() {
        // Launched in scope because pagerState.m is called inside a suspend block.
        b_2.q(scope) {
            pagerState.m(index)
        }
    }
}
