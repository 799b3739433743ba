/*
 * Shared no-op callback: invoking it does nothing and returns at once.
 */
package com.gartevia.reddit.presentation.post

internal object PostScreenEmptyAction : () -> Unit {
    override fun invoke() {
    }
}
