package com.gartevia.reddit.core.theme

import androidx.compose.material.Colors
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import com.gartevia.reddit.ext.toColorScheme
import com.google.android.material.color.utilities.Scheme

/**
 * The app's one theme. RedditContent wraps the app in it with the scheme that SharedViewModel
 * builds from LocalConfig (seed colour, theme mode), so light and dark both come from that scheme.
 */
@Composable
fun AppTheme(colorScheme: ColorScheme, content: @Composable () -> Unit) {
    val colors = remember(colorScheme) { AppColors(colorScheme) }
    androidx.compose.material3.MaterialTheme(colorScheme = colorScheme) {
        val typography = AppTypography(androidx.compose.material3.MaterialTheme.typography)
        androidx.compose.material.MaterialTheme(colors = colors.material) {
            CompositionLocalProvider(
                LocalAppColors provides colors,
                LocalAppTypography provides typography,
                content = content,
            )
        }
    }
}

object AppTheme {
    val colors: AppColors
        @Composable @ReadOnlyComposable get() = LocalAppColors.current
    val typography: AppTypography
        @Composable @ReadOnlyComposable get() = LocalAppTypography.current
}

val LocalAppColors = staticCompositionLocalOf { AppColors(lightColorScheme()) }
val LocalAppTypography = staticCompositionLocalOf { AppTypography(Typography()) }

/**
 * The colours the widgets read by name, all taken from one material3 scheme.
 */
class AppColors(scheme: ColorScheme) {
    val isLight = scheme.background.luminance() > 0.5f
    val primary = scheme.primary
    val primaryVariant = scheme.primary
    val onPrimary = scheme.onPrimary
    val secondary = scheme.secondary
    val background = scheme.background
    val surface = scheme.surface
    val onBackgroundPrimary = scheme.onBackground
    val onBackgroundSecondary = scheme.onSurfaceVariant
    val divider = scheme.outlineVariant
    val border = scheme.outlineVariant
    val cardBackground = scheme.surface
    val card = scheme.surface
    val calloutBackground = scheme.surfaceVariant
    val placeholderBackground = scheme.surfaceVariant
    val colorOnSortBg = scheme.surfaceVariant
    val glass = scheme.onSurface.copy(alpha = 0.08f)
    val onGlass = scheme.onSurface
    val textPrimary = scheme.onSurface
    val colorOnMain = scheme.onSurfaceVariant
    val textSecondary = scheme.onSurfaceVariant
    val secondaryText = scheme.onSurfaceVariant
    val secondTextColor = scheme.onSurfaceVariant
    val icon = scheme.onSurfaceVariant
    val iconTint = scheme.onSurfaceVariant
    val placeholderIcon = scheme.onSurfaceVariant
    val greyText = scheme.outline
    val base75 = scheme.onSurface.copy(alpha = 0.75f)
    val resuableTransparent = scheme.onSurface.copy(alpha = 0.6f)
    val accent = scheme.primary
    val accentColor = scheme.primary
    val primaryId = scheme.primary
    val customBlue = scheme.primary
    val link = scheme.primary
    val linkTint = scheme.tertiary
    val textCommentAuthor = scheme.primary
    val commentCardBackgroundDividerColor = scheme.surfaceVariant
    val redditAvatarBackground = scheme.primaryContainer
    val redditAvatarForeground = scheme.onPrimaryContainer
    val shadowSpot = Color.Black
    val shadowAmbient = Color.Black

    /** The same scheme for the widgets written against androidx.compose.material. */
    val material = Colors(
        primary = scheme.primary,
        primaryVariant = scheme.primaryContainer,
        secondary = scheme.secondary,
        secondaryVariant = scheme.secondaryContainer,
        background = scheme.background,
        surface = scheme.surface,
        error = scheme.error,
        onPrimary = scheme.onPrimary,
        onSecondary = scheme.onSecondary,
        onBackground = scheme.onBackground,
        onSurface = scheme.onSurface,
        onError = scheme.onError,
        isLight = isLight,
    )
}

/**
 * The text styles the widgets read by name, taken from the material3 typography.
 */
class AppTypography(type: Typography) {
    val headline = type.titleLarge
    val title = type.titleMedium
    val headlineByColumn = type.titleMedium
    val subtitle = type.titleSmall
    val body = type.bodyMedium
    val hintStyle = type.bodyMedium
    val subTitleByColumn = type.bodySmall
    val caption = type.bodySmall
    val caption2 = type.labelSmall
    val label = type.labelMedium
    val callout = type.labelMedium
    val button = type.labelLarge
    val clickableLargeStyle = type.labelLarge
}

val androidx.compose.material.MaterialTheme.customTheme: AppColors
    @Composable @ReadOnlyComposable get() = LocalAppColors.current

val androidx.compose.material.MaterialTheme.customTypography: AppTypography
    @Composable @ReadOnlyComposable get() = LocalAppTypography.current

val Colors.card: Color
    @Composable @ReadOnlyComposable get() = LocalAppColors.current.card

val Colors.textCommentAuthor: Color
    @Composable @ReadOnlyComposable get() = LocalAppColors.current.textCommentAuthor

val Colors.commentCardBackgroundDividerColor: Color
    @Composable @ReadOnlyComposable get() = LocalAppColors.current.commentCardBackgroundDividerColor

@Composable
@ReadOnlyComposable
fun Colors.bodyColorlight(): Color = LocalAppColors.current.textSecondary

/** The same names read straight off a material3 scheme (the ad views and vote pill). */
val ColorScheme.textPrimary: Color get() = onSurface
val ColorScheme.textSecondary: Color get() = onSurfaceVariant
val ColorScheme.accent: Color get() = primary
val ColorScheme.title: Color get() = onSurface

/** The Pro pages' gold scheme, light and dark. */
typealias ProColorScheme = ColorScheme

private const val PRO_SEED = 0xFFFFB300.toInt()

fun lightProColorScheme(): ProColorScheme = Scheme.light(PRO_SEED).toColorScheme()

fun darkProColorScheme(): ProColorScheme = Scheme.dark(PRO_SEED).toColorScheme()
