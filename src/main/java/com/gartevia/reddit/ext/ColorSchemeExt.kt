package com.gartevia.reddit.ext

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.graphics.ColorUtils

import com.gartevia.reddit.materialcolor.palettes.CorePalette

/**
 * The receiver scheme is not read; the result depends only on the seed color and isDark. Tone 5 is
 * used for dark and tone 95 for light.
 */
fun ColorScheme.lighterBackground(seedColor: Color, isDark: Boolean): Color {
    val corePalette = CorePalette.of(seedColor.toArgb())
    val hsl = FloatArray(3)
    // Round-trips through HSL to build the Compose Color from the palette's ARGB int.
    ColorUtils.colorToHSL(corePalette.n1.tone(if (isDark) 5 else 95), hsl)
    return Color.hsl(hsl[0], hsl[1], hsl[2])
}
