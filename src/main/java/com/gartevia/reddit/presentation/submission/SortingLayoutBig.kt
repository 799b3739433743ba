/*
 * A public no-argument function object that stores the layout callback and runs it once per
 * invoke.
 */
package com.gartevia.reddit.presentation.submission

/**
 * Wraps the layout callback as a no-argument click handler.
 */
class SortingLayoutBig(
    private val onLayoutClicked: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onLayoutClicked.invoke()
    }

}
