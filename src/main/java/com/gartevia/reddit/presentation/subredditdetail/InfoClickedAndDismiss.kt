/*
 * Function object that runs the info action first and then the dismiss callback.
 */
package com.gartevia.reddit.presentation.subredditdetail

class InfoClickedAndDismiss(
    private val onInfoClicked: () -> Unit,
    private val onDismissRequest: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onInfoClicked()
        onDismissRequest()
    }
}
