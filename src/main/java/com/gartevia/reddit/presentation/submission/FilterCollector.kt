package com.gartevia.reddit.presentation.submission

import kotlinx.coroutines.flow.FlowCollector

// Passes only false values on to the downstream collector.
class FilterCollector<T>(private val downstream: FlowCollector<Boolean>) : FlowCollector<Boolean> {
    /**
     * Only false values are forwarded; true values are dropped without reaching downstream.
     */
    override suspend fun emit(value: Boolean) {
        if (!value)
            downstream.emit(value)
    }
}
