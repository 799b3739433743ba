package com.gartevia.reddit.presentation.submission

import bk.f_2

// Passes only false values on to the downstream collector.
class FilterCollector<T>(private val downstream: f_2<Boolean>) : f_2<Boolean> {
    /**
     * Only false values are forwarded; true values are dropped without reaching downstream.
     */
    override suspend fun emit(value: Boolean) {
        if (!value)
            downstream.emit(value)
    }
}
