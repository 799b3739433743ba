package com.gartevia.reddit.presentation.submission

import a0.o_2
import a0.p0_2
import bk.f_2
import p2.i_2

/**
 * For each emitted value, reports the visible items and an index derived from the list state.
 */
internal class ScrollStopCollector(private val onScrollStop: (List<o_2>, Int) -> Unit, private val listState: p0_2): f_2<Boolean> {
    override suspend fun emit(value: Boolean) {
        val items = listState.g().b()
        // The raw value from g().c() goes through i_2.b before it is passed on.
        val currentIndex = i_2.b(listState.g().c())
        onScrollStop(items, currentIndex)
    }
}
