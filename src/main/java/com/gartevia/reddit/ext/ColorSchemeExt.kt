/*
 * Turns Material colour utility palettes into Compose colours: a tinted background tone taken from
 * a seed colour, and a Compose ColorScheme built from a utilities Scheme. generateColorScheme in
 * ContextExt uses the Scheme conversion for both light and dark schemes.
 */
package com.gartevia.reddit.ext

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.graphics.ColorUtils

import com.google.android.material.color.utilities.CorePalette
import com.google.android.material.color.utilities.Scheme

/**
 * The result depends only on seedColor and isDark, through the seed's n1 neutral palette at tone 5
 * for dark and 95 for light; Context.lighterBackground uses the a2 palette at tones 20 and 99
 * instead.
 */
fun ColorScheme.lighterBackground(seedColor: Color, isDark: Boolean): Color {
    val corePalette = CorePalette.of(seedColor.toArgb())
    val hsl = FloatArray(3)
    // colorToHSL fills hsl with hue in degrees and with saturation and lightness from 0 to 1, the
    // ranges Color.hsl expects, so the tone comes back as approximately the same colour.
    ColorUtils.colorToHSL(corePalette.n1.tone(if (isDark) 5 else 95), hsl)
    return Color.hsl(hsl[0], hsl[1], hsl[2])
}

/**
 * The Compose scheme with this scheme's colours; the surface container roles it lacks take surface.
 */
fun Scheme.toColorScheme(): ColorScheme = lightColorScheme(
    primary = Color(primary), onPrimary = Color(onPrimary),
    primaryContainer = Color(primaryContainer), onPrimaryContainer = Color(onPrimaryContainer),
    inversePrimary = Color(inversePrimary),
    secondary = Color(secondary), onSecondary = Color(onSecondary),
    secondaryContainer = Color(secondaryContainer), onSecondaryContainer = Color(onSecondaryContainer),
    tertiary = Color(tertiary), onTertiary = Color(onTertiary),
    tertiaryContainer = Color(tertiaryContainer), onTertiaryContainer = Color(onTertiaryContainer),
    background = Color(background), onBackground = Color(onBackground),
    surface = Color(surface), onSurface = Color(onSurface),
    surfaceVariant = Color(surfaceVariant), onSurfaceVariant = Color(onSurfaceVariant),
    surfaceTint = Color(primary),
    inverseSurface = Color(inverseSurface), inverseOnSurface = Color(inverseOnSurface),
    error = Color(error), onError = Color(onError),
    errorContainer = Color(errorContainer), onErrorContainer = Color(onErrorContainer),
    outline = Color(outline), outlineVariant = Color(outlineVariant), scrim = Color(scrim),
    surfaceBright = Color(surface), surfaceDim = Color(surface),
    surfaceContainer = Color(surface), surfaceContainerHigh = Color(surface),
    surfaceContainerHighest = Color(surface), surfaceContainerLow = Color(surface),
    surfaceContainerLowest = Color(surface)
)
