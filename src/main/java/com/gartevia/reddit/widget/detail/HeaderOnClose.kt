/*
 * Wraps a close action as a Function0 object that forwards each call unchanged.
 */
package com.gartevia.reddit.widget.detail

internal class HeaderOnClose(private val onClose: () -> Unit) :
    Function0<Unit> {
    override fun invoke() {
        onClose()
    }
}
