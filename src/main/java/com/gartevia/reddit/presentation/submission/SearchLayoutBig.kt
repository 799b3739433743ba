/*
 * A named wrapper that keeps the layout callback as its only state and calls it once per invoke.
 */
package com.gartevia.reddit.presentation.submission

/**
 * Forwards each invocation to onLayoutClicked unchanged.
 */
internal class SearchLayoutBig(private val onLayoutClicked: () -> Unit) : () -> Unit {
    override fun invoke() {
        onLayoutClicked.invoke()
    }
}
