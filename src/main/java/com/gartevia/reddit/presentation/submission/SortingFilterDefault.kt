/*
 * Keeps the filter callback as its only state and exposes it as a named no-argument function type.
 */
package com.gartevia.reddit.presentation.submission

/**
 * Forwards each invocation to onFilterClicked unchanged.
 */
internal class SortingFilterDefault(private val onFilterClicked: () -> Unit) : () -> Unit {
    override fun invoke() {
        onFilterClicked.invoke()
    }
}
