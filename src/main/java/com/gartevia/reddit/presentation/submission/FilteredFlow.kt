package com.gartevia.reddit.presentation.submission

import bk.e_2
import bk.f_2

/**
 * Wraps the source so collectors receive only its false values.
 */
class FilteredFlow(private val source: e_2<Boolean>) : e_2<Boolean> {
    override suspend fun collect(collector: f_2<Boolean>) {
        source.collect(FilterCollector<Boolean>(collector))
    }
}
