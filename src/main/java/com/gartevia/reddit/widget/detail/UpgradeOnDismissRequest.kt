/*
 * Wraps a dismiss-request callback as a Function0 and forwards each invocation to it.
 */
package com.gartevia.reddit.widget.detail

class UpgradeOnDismissRequest(private val onDismissRequest: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        onDismissRequest()
    }
}
