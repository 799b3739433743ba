/*
 * Wraps a post action as a Function0 object, and each invoke runs it once.
 */
package com.gartevia.reddit.widget.detail

internal class HeaderOnPost(private val onPost: () -> Unit) :
    Function0<Unit> {
    override fun invoke() {
        onPost()
    }
}
