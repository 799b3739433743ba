/*
 * Builds the auto-play dropdown's content as a ColumnScope lambda instead of composing it
 * directly, so a caller can pass it straight to a DropdownMenu. Each item first stores its
 * condition through updateAutoPlayCondition and then clears expanded. The item for the current
 * condition is drawn in the primary color and the others in onSurface.
 */
package com.gartevia.reddit.presentation.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.gartevia.reddit.R
import com.gartevia.reddit.data.vo.AutoPlayCondition

/**
 * One menu item per auto-play condition; choosing one stores it and closes the menu.
 */
internal fun AutoPlayMenuItems(
    menuItems: List<AutoPlayCondition>,
    viewModel: SettingsViewModel,
    expanded: MutableState<Boolean>
): @Composable ColumnScope.() -> Unit = {
    menuItems.forEach { condition ->
        DropdownMenuItem(onClick = {
            viewModel.updateAutoPlayCondition(condition)
            expanded.value = false
        }) {
            Text(
                text = stringResource(
                    id = when (condition) {
                        // There is no else branch, so this when must name every AutoPlayCondition;
                        // adding a new condition stops compilation here until it gets a label.
                        AutoPlayCondition.ALWAYS -> R.string.settings_view_options_auto_play_always
                        AutoPlayCondition.WIFI -> R.string.settings_view_options_auto_play_wifi
                        AutoPlayCondition.NEVER -> R.string.settings_view_options_auto_play_never
                    }
                ),
                color = if (viewModel.autoPlayCondition == condition) MaterialTheme.colors.primary else MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.body1
            )
        }
    }
}
