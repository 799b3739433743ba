/*
 * A second shared no-op action with the same behaviour: each invoke does nothing.
 */
package com.gartevia.reddit.widget.detail

object ReplyDialogEmptyAction2 : Function0<Unit> {
    override fun invoke() {
    }
}
