/*
 * Opens the theme dropdown by setting its shared expanded flag to true.
 */
package com.gartevia.reddit.presentation.settings

import androidx.compose.runtime.MutableState

internal class ThemeExpandDropdown(private val expanded: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        expanded.value = true
    }
}
