/*
 * Zero-argument callback that forwards each invocation to the wrapped onPost.
 */
package com.gartevia.reddit.presentation.post

internal class HeaderOnPostAction(val onPost: () -> Unit) : () -> Unit {
    override fun invoke() {
        onPost.invoke()
    }

}
