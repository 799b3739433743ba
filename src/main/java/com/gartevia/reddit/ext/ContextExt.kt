/*
 * Resolves the app's Compose colour scheme from the theme mode and colour-scheme settings stored
 * in LocalConfig. The theme mode decides light or dark, and followSystem decides between the
 * platform dynamic scheme and one generated from the stored seed colour through Scheme and
 * toColorScheme. A tinted background colour is derived the same way from a seed and a dark flag.
 * Each call reads LocalConfig afresh.
 */
package com.gartevia.reddit.ext

import android.content.Context
import android.content.res.Configuration

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

import com.gartevia.reddit.core.config.LocalConfig
import com.gartevia.reddit.data.vo.ColorSchemeConfig
import com.gartevia.reddit.data.vo.ThemeMode
import com.google.android.material.color.utilities.CorePalette
import com.google.android.material.color.utilities.Scheme

fun Context.colorScheme(): ColorScheme {
    val config = LocalConfig(this)
    val themeMode = config.themeMode
    val schemeConfig = config.colorScheme
    // getColorScheme takes a light flag, so DARK passes false and FOLLOW_SYSTEM passes the inverse
    // of the night-mode check.
    return when (themeMode) {
        ThemeMode.LIGHT -> getColorScheme(this, schemeConfig, true)
        ThemeMode.DARK -> getColorScheme(this, schemeConfig, false)
        ThemeMode.FOLLOW_SYSTEM -> getColorScheme(this, schemeConfig, !this.isDarkThemeOn())
    }
}

fun Context.currentDynamicColorScheme(): ColorScheme {
    val config = LocalConfig(this)
    // Forces followSystem on a copy, so the dynamic scheme is returned even when the stored
    // setting uses a seed colour, and the stored config is left unchanged.
    val schemeConfig = config.colorScheme.copy(followSystem = true)
    return when (config.themeMode) {
        ThemeMode.LIGHT -> getColorScheme(this, schemeConfig, true)
        ThemeMode.DARK -> getColorScheme(this, schemeConfig, false)
        ThemeMode.FOLLOW_SYSTEM -> getColorScheme(this, schemeConfig, !this.isDarkThemeOn())
    }
}

private fun getColorScheme(
    context: Context,
    colorSchemeConfig: ColorSchemeConfig,
    light: Boolean
): ColorScheme {
    return if (light) {
        if (colorSchemeConfig.followSystem) {
            dynamicLightColorScheme(context)
        } else {
            generateColorScheme(colorSchemeConfig.seedColor, true)
        }
    } else {
        if (colorSchemeConfig.followSystem) {
            dynamicDarkColorScheme(context)
        } else {
            generateColorScheme(colorSchemeConfig.seedColor, false)
        }
    }
}

private fun generateColorScheme(seedColor: Color, isLight: Boolean): ColorScheme {
    val argb = seedColor.toArgb()
    return if (isLight) {
        Scheme.light(argb)
    } else {
        Scheme.dark(argb)
    }.toColorScheme()
}

fun Context.isDarkThemeOn(): Boolean {
    // uiMode packs several fields together; masking with UI_MODE_NIGHT_MASK keeps only the night
    // bits, which are then compared with UI_MODE_NIGHT_YES.
    return (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
}

fun Context.lighterBackground(): Color {
    //根据themeMode和colorSchemeConfig的followSystem判断，取出seedColor和isDark值
    //通过seedColor和isDark生成副翼颜色
    val config = LocalConfig(this)
    val themeMode = config.themeMode
    val schemeConfig = config.colorScheme
    val isSystemDarkMode = isDarkThemeOn()
    // With followSystem on, the seed is the dynamic light scheme's primary even in dark mode.
    val seedColor =
        if (schemeConfig.followSystem) dynamicLightColorScheme(this).primary else schemeConfig.seedColor
    val isDark = when (themeMode) {
        ThemeMode.LIGHT -> false
        ThemeMode.DARK -> true
        ThemeMode.FOLLOW_SYSTEM -> isSystemDarkMode
    }
    return if (isDark) {
        //darkLighterBackground
        generateLighterBackground(seedColor, true)
    } else {
        //lightLighterBackground
        generateLighterBackground(seedColor, false)
    }
}

private fun generateLighterBackground(seedColor: Color, isDark: Boolean): Color {
    val corePalette = CorePalette.of(seedColor.toArgb())
    // Tone 20 for dark and tone 99 for light both come from the seed's a2 palette.
    return Color(corePalette.a2.tone(if (isDark) 20 else 99))
}
