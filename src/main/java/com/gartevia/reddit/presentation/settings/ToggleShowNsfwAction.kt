/*
 * Flips showNSFW on each call by passing the negated current value to updateShowNsfw.
 */
package com.gartevia.reddit.presentation.settings

class ToggleShowNsfwAction(
    private val viewModel: SettingsViewModel
) : () -> Unit {

    override fun invoke() {
        toggle()
    }

    private fun toggle() {
        viewModel.updateShowNsfw(!viewModel.showNSFW)
    }
}
