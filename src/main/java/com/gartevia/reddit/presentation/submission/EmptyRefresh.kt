/*
 * A named no-argument callback that holds only onRefresh and adds no arguments, state or checks.
 */
package com.gartevia.reddit.presentation.submission

/**
 * Forwards each invocation to onRefresh unchanged.
 */
internal class EmptyRefresh(private val onRefresh: () -> Unit) : () -> Unit {
    override fun invoke() {
        onRefresh.invoke()
    }
}
