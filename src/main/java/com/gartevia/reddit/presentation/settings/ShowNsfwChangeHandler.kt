/*
 * Forwards each Boolean it receives to the view model's updateShowNsfw.
 */
package com.gartevia.reddit.presentation.settings

class ShowNsfwChangeHandler(private val viewModel: SettingsViewModel) : (Boolean) -> Unit {
    override fun invoke(newValue: Boolean) {
        viewModel.updateShowNsfw(newValue)
    }
}
