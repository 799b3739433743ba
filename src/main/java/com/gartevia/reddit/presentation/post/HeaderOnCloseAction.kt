/*
 * Zero-argument callback that forwards each invocation to the wrapped onClose.
 */
package com.gartevia.reddit.presentation.post

internal class HeaderOnCloseAction(val onClose: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClose.invoke()
    }

}
