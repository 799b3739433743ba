/*
 * A public no-argument function object that keeps only the filter callback and runs it once per
 * call.
 */
package com.gartevia.reddit.presentation.submission

/**
 * Wraps the filter callback as a no-argument click handler.
 */
class SortingFilterBig(
    private val onFilterClicked: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onFilterClicked.invoke()
    }

}
