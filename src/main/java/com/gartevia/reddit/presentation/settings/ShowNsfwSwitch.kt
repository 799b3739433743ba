/*
 * Returns row content with a Switch, drawn at 70% scale, that shows the view model's showNSFW
 * flag. Toggling it hands the new value to ShowNsfwChangeHandler, which passes it to
 * updateShowNsfw.
 */
package com.gartevia.reddit.presentation.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale

fun ShowNsfwSwitch(viewModel: SettingsViewModel): @Composable RowScope.() -> Unit = {
    val checkState = viewModel.showNSFW
    val colours = SwitchDefaults.colors(checkedThumbColor = MaterialTheme.colors.primary)
    val switchModifier = Modifier.scale(0.7f)
    Switch(checkState, ShowNsfwChangeHandler(viewModel), switchModifier, colors = colours)
}
