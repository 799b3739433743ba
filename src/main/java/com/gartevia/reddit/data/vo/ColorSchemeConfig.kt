/*
 * Colour scheme settings that by default follow the system and keep a fixed ARGB seed colour.
 */
package com.gartevia.reddit.data.vo

import androidx.compose.ui.graphics.Color

data class ColorSchemeConfig(
    val followSystem: Boolean = true,
    val seedColor: Color = Color(0xFF496800)
)
