/*
 * Wraps onAdd in its own callback object and forwards each call to it.
 */
package com.gartevia.reddit.presentation.post

internal class VideoContentAddAction(val onAdd: () -> Unit) : () -> Unit {
    override fun invoke() {
        onAdd.invoke()
    }

}
