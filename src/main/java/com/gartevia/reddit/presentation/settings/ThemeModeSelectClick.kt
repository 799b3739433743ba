/*
 * Applies a chosen theme mode. It first stores the mode in the settings view model, then asks the
 * shared view model to update the theme with the context, and finally collapses the dropdown.
 */
package com.gartevia.reddit.presentation.settings

import android.content.Context

import androidx.compose.runtime.MutableState

import com.gartevia.reddit.data.vo.ThemeMode
import com.gartevia.reddit.presentation.SharedViewModel

internal class ThemeModeSelectClick(
    private val viewModel: SettingsViewModel,
    private val mode: ThemeMode,
    private val sharedViewModel: SharedViewModel,
    private val context: Context,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        viewModel.updateDisplayMode(mode)
        sharedViewModel.updateTheme(context)
        expanded.value = false
    }
}
