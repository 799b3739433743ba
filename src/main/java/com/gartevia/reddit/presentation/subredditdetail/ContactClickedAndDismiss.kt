/*
 * Function object that runs the contact action first and then the dismiss callback.
 */
package com.gartevia.reddit.presentation.subredditdetail

class ContactClickedAndDismiss(
    private val onContactClicked: () -> Unit,
    private val onDismissRequest: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onContactClicked()
        onDismissRequest()
    }
}
