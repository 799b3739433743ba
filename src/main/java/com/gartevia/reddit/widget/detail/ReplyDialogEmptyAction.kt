/*
 * Supplies a shared no-op action, so invoking it does nothing and returns Unit.
 */
package com.gartevia.reddit.widget.detail

object ReplyDialogEmptyAction : Function0<Unit> {
    override fun invoke() {
    }
}
