/*
 * Builds the row content for the auto-play setting. It shows the label for the view model's
 * current AutoPlayCondition and a dropdown arrow, and hosts a DropdownMenu of all three
 * conditions. The caller owns the expanded MutableState, and the dismiss handler and the menu
 * items receive that same flag, which decides whether the menu is open.
 */
package com.gartevia.reddit.presentation.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.gartevia.reddit.R
import com.gartevia.reddit.data.vo.AutoPlayCondition

fun AutoPlayOptionContent(
    viewModel: SettingsViewModel,
    expanded: MutableState<Boolean>
): @Composable RowScope.() -> Unit = {
    val currentAutoPlayCondition = viewModel.autoPlayCondition
    val currentConditionTextId = when (currentAutoPlayCondition) {
        AutoPlayCondition.ALWAYS -> {
            R.string.settings_view_options_auto_play_always
        }
        AutoPlayCondition.WIFI -> {
            R.string.settings_view_options_auto_play_wifi
        }
        AutoPlayCondition.NEVER -> {
            R.string.settings_view_options_auto_play_never
        }
    }
    val currentConditionString = stringResource(currentConditionTextId)

    val menuItems = listOf(
        AutoPlayCondition.ALWAYS,
        AutoPlayCondition.WIFI,
        AutoPlayCondition.NEVER
    )

    // Row holding the current choice, the dropdown arrow and the menu
    val verticalAlignment = Alignment.CenterVertically
    val modifier = Modifier
    Row(modifier, verticalAlignment = verticalAlignment) {
        val textStyle = MaterialTheme.typography.body2
        Text(currentConditionString, color = MaterialTheme.colors.onSurface, style = textStyle)

        val dropdownArrow = painterResource(R.drawable.ic_dropdown_arrow)
        Icon(dropdownArrow, "", tint = MaterialTheme.colors.onSurface)

        // Reading expanded.value during composition makes the row recompose when the flag changes,
        // which opens or closes the menu.
        val isExpanded = expanded.value
        // The handler is keyed on the state object, so it is reused across recompositions unless a
        // different MutableState is passed.
        val onDismissRequest = remember(expanded) { AutoPlayMenuDismiss(expanded) }

        val menuModifier = modifier.widthIn(min = 200.dp)
        DropdownMenu(
            isExpanded,
            onDismissRequest,
            menuModifier.background(MaterialTheme.colors.surface),
            content = AutoPlayMenuItems(menuItems, viewModel, expanded)
        )
    }
}
