/*
 * Wraps onBack as a callable object that forwards each invocation.
 */
package com.gartevia.reddit.presentation.userdetail

internal class OnBackAction(private val onBack: () -> Unit) : () -> Unit {

    override fun invoke() {
        onBack()
    }
}
