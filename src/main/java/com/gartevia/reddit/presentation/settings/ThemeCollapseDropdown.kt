/*
 * Closes the theme dropdown by setting its shared expanded flag to false.
 */
package com.gartevia.reddit.presentation.settings

import androidx.compose.runtime.MutableState

internal class ThemeCollapseDropdown(private val expanded: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        expanded.value = false
    }
}
