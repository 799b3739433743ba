/*
 * Holds the state for the theme settings screen: a palette of selectable colors and the current
 * color scheme config. Both are Compose state, so composables that read them recompose when they
 * change. The palette starts as defaultThemeList, and init swaps it for the larger proThemeList
 * when the caller passes true. updateColorSchemeConfig writes the chosen scheme to LocalConfig and
 * then to currentConfig, so the stored and displayed values match.
 */
package com.gartevia.reddit.presentation.settings.theme

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel
import com.gartevia.reddit.core.config.LocalConfig
import com.gartevia.reddit.data.vo.ColorSchemeConfig

class ThemeSettingsViewModel(
    private val localConfig: LocalConfig
) : ViewModel() {

    /**
     * Only init sets this, to true, and nothing here resets it. It is a plain var rather than
     * Compose state, so changing it never triggers recomposition.
     */
    var initFinished = false

    /**
     * The palette for the non-pro case, and also the value themeList holds before init is called.
     */
    private val defaultThemeList = listOf(
        Color(0xFFD50000),
        Color(0xFFC51162),
        Color(0xFFAA00FF),
        Color(0xFF6200EA),
        Color(0xFF304FFE),
        Color(0xFF2962FF),
        Color(0xFF00668B),
        Color(0xFF00B8D4),
        Color(0xFF00BFA5),
        Color(0xFF00C853),
        Color(0xFF64DD17),
        Color(0xFF496800),
        Color(0xFFFFD600),
        Color(0xFFFFAB00),
        Color(0xFFFF6D00),
    )

    /**
     * Shown only after init(true).
     */
    private val proThemeList = listOf(
        Color(0xFFFDA4AF),
        Color(0xFFFB7185),
        Color(0xFFF43F5E),
        Color(0xFFE11D48),
        Color(0xFFBE123C),
        Color(0xFF9F1239),
        Color(0xFFF9A8D4),
        Color(0xFFF472B6),
        Color(0xFFEC4899),
        Color(0xFFDB2777),
        Color(0xFFBE185D),
        Color(0xFF9D174D),
        Color(0xFFF0ABFC),
        Color(0xFFE879F9),
        Color(0xFFD946EF),
        Color(0xFFC026D3),
        Color(0xFFA21CAF),
        Color(0xFF86198F),
        Color(0xFFC4B5FD),
        Color(0xFFA78BFA),
        Color(0xFF8B5CF6),
        Color(0xFF7C3AED),
        Color(0xFF6D28D9),
        Color(0xFF5B21B6),
        Color(0xFFA5B4FC),
        Color(0xFF818CF8),
        Color(0xFF6366F1),
        Color(0xFF4F46E5),
        Color(0xFF4338CA),
        Color(0xFF3730A3),
        Color(0xFF93C5FD),
        Color(0xFF60A5FA),
        Color(0xFF3B82F6),
        Color(0xFF2563EB),
        Color(0xFF1D4ED8),
        Color(0xFF1E40AF),
        Color(0xFF7DD3FC),
        Color(0xFF38BDF8),
        Color(0xFF0EA5E9),
        Color(0xFF0284C7),
        Color(0xFF0369A1),
        Color(0xFF075985),
        Color(0xFF5EEAD4),
        Color(0xFF2DD4BF),
        Color(0xFF14B8A6),
        Color(0xFF0D9488),
        Color(0xFF0F766E),
        Color(0xFF115E59),
        Color(0xFFBEF264),
        Color(0xFFA3E635),
        Color(0xFF84CC16),
        Color(0xFF65A30D),
        Color(0xFF4D7C0F),
        Color(0xFF3F6212),
        Color(0xFFFCD34D),
        Color(0xFFFBBF24),
        Color(0xFFF59E0B),
        Color(0xFFD97706),
        Color(0xFFB45309),
        Color(0xFF92400E),
        Color(0xFFFDBA74),
        Color(0xFFFB923C),
        Color(0xFFF97316),
        Color(0xFFEA580C),
        Color(0xFFC2410C),
        Color(0xFF9A3412),
        Color(0xFFFCA5A5),
        Color(0xFFF87171),
        Color(0xFFEF4444),
        Color(0xFFDC2626),
        Color(0xFFB91C1C),
        Color(0xFF991B1B),
    )

    /**
     * Backed by mutableStateOf, so a palette swap in init redraws any composable that reads it.
     */
    var themeList by mutableStateOf(defaultThemeList)

    /**
     * Read from localConfig once, when the view model is built. After that, only
     * updateColorSchemeConfig changes it; writes made to localConfig elsewhere are not reflected.
     */
    var currentConfig by mutableStateOf(localConfig.colorScheme)

    /**
     * Can be called again. For example, init(true) followed by init(false) restores
     * defaultThemeList, while initFinished stays true.
     */
    fun init(isPro: Boolean) {
        initFinished = true
        themeList = if (isPro) proThemeList else defaultThemeList
    }

    fun updateColorSchemeConfig(colorSchemeConfig: ColorSchemeConfig) {
        // Writes the persisted value first, then updates the observable state with the same
        // object.
        localConfig.colorScheme = colorSchemeConfig
        currentConfig = colorSchemeConfig
    }
}
