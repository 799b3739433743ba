/*
 * Function object that runs the wiki action first and then the dismiss callback.
 */
package com.gartevia.reddit.presentation.subredditdetail

class WikiClickedAndDismiss(
    private val onWikiClicked: () -> Unit,
    private val onDismissRequest: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onWikiClicked()
        onDismissRequest()
    }
}
