/*
 * Supplies the trailing pieces for two settings rows. themeModeMenu shows the label of the current
 * display mode and anchors a DropdownMenu in the same Box; the caller's expanded flag decides
 * whether the menu is open, and ThemeCollapseDropdown and ThemeModeDropdownContent supply its
 * dismiss handling and items. translationIconSwitch shows showTranslateIcon and passes each toggle
 * straight to updateShowTranslateIcon.
 */
package com.gartevia.reddit.presentation.settings

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.material.DropdownMenu
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.stringResource
import com.gartevia.reddit.R
import com.gartevia.reddit.data.vo.ThemeMode
import com.gartevia.reddit.presentation.SharedViewModel

/**
 * The display mode row's trailing content: the current mode and the menu of modes.
 */
@Composable
internal fun themeModeMenu(
    viewModel: SettingsViewModel,
    expanded: MutableState<Boolean>,
    modeItemList: List<ThemeMode>,
    sharedViewModel: SharedViewModel,
    context: Context
) {
    Box {
        Text(
            text = stringResource(
                id = when (viewModel.displayMode) {
                    // There is no else branch, so the when must name every ThemeMode, and a new
                    // mode fails compilation here until it gets a label.
                    ThemeMode.FOLLOW_SYSTEM -> R.string.settings_theme_display_mode_follow_system
                    ThemeMode.LIGHT -> R.string.settings_theme_display_mode_light_mode
                    ThemeMode.DARK -> R.string.settings_theme_display_mode_dark_mode
                }
            ),
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.body2
        )
        // The menu sits in the same Box as the label, so it opens at the label's position.
        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = ThemeCollapseDropdown(expanded),
            content = ThemeModeDropdownContent(modeItemList, viewModel, sharedViewModel, context, expanded)
        )
    }
}

/**
 * Switch bound to the show-translate-icon preference, sized like the NSFW switches.
 */
@Composable
internal fun translationIconSwitch(viewModel: SettingsViewModel) {
    Switch(
        checked = viewModel.showTranslateIcon,
        onCheckedChange = viewModel::updateShowTranslateIcon,
        modifier = Modifier.scale(0.7f),
        colors = SwitchDefaults.colors(checkedThumbColor = MaterialTheme.colors.primary)
    )
}
