/*
 * Provides a no-argument action whose invocation does nothing and returns Unit.
 */
package com.gartevia.reddit.presentation.submission

internal class NoOpAction1 : () -> Unit {
    override fun invoke() {}
}
