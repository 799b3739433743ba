/*
 * Flips blurNSFW on each call by passing the negated current value to updateBlurNsfw.
 */
package com.gartevia.reddit.presentation.settings

class ToggleBlurNsfwAction(
    private val viewModel: SettingsViewModel
) : () -> Unit {

    override fun invoke() {
        toggle()
    }

    private fun toggle() {
        viewModel.updateBlurNsfw(!viewModel.blurNSFW)
    }
}
