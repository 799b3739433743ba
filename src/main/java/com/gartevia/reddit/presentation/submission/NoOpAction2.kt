/*
 * Supplies a no-argument action that has no effect when invoked.
 */
package com.gartevia.reddit.presentation.submission

internal class NoOpAction2 : () -> Unit {
    override fun invoke() {}
}
