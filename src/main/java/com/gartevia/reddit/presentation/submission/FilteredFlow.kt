/*
 * Wraps a Boolean flow so each collector receives only its false values, and every true value is
 * dropped.
 */
package com.gartevia.reddit.presentation.submission

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredFlow(private val source: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(FilterCollector<Boolean>(collector))
    }
}
