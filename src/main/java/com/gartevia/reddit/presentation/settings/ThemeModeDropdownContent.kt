/*
 * Builds the body of the theme dropdown, with one menu item for each mode in the given list, kept
 * in list order. An item is marked selected when it equals the view model's current displayMode.
 * Its click handler stores the mode, reapplies the theme and collapses the dropdown through the
 * shared expanded flag.
 */
package com.gartevia.reddit.presentation.settings

import android.content.Context

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp

import com.gartevia.reddit.data.vo.ThemeMode
import com.gartevia.reddit.presentation.SharedViewModel

internal fun ThemeModeDropdownContent(
    modeItemList: List<ThemeMode>,
    viewModel: SettingsViewModel,
    sharedViewModel: SharedViewModel,
    context: Context,
    expanded: MutableState<Boolean>
): @Composable ColumnScope.() -> Unit = {
    modeItemList.forEach { mode ->
        val selected = viewModel.displayMode == mode
        DropdownMenuItem(
            onClick = ThemeModeSelectClick(viewModel, mode, sharedViewModel, context, expanded),
            contentPadding = PaddingValues(0.dp),
            content = ThemeModeItemContent(mode, selected)
        )
    }
}
