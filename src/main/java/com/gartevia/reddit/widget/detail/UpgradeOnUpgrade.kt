/*
 * Wraps an upgrade callback as a Function0 and forwards each invocation to it.
 */
package com.gartevia.reddit.widget.detail

class UpgradeOnUpgrade(private val onUpgrade: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        onUpgrade()
    }

}
