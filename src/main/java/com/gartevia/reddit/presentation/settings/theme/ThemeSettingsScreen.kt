/*
 * Renders the theme picker: a back header, a hint, and a six-column grid with an optional
 * full-width "follow system" tile above one square swatch per color in the view model's theme
 * list. The screen initialises its scoped ThemeSettingsViewModel once and reads currentConfig to
 * decide which tile gets a border and check mark. On a tap, the screen builds a new
 * ColorSchemeConfig and saves it through the view model. Only after that does it call
 * SharedViewModel.updateTheme with the context.
 */
package com.gartevia.reddit.presentation.settings.theme

import android.content.Context
import android.os.Build

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.gartevia.reddit.R
import com.gartevia.reddit.ext.isLight
import com.gartevia.reddit.ext.currentDynamicColorScheme
import com.gartevia.reddit.data.vo.ColorSchemeConfig
import com.gartevia.reddit.presentation.SharedViewModel
import com.gartevia.reddit.utils.trackScreenView
import com.gartevia.reddit.widget.custom.CommonBackHeader
import com.sebaslogen.resaca.hilt.hiltViewModelScoped

@Composable
fun ThemeSettingsScreen(navController: NavController, sharedViewModel: SharedViewModel, isPro: Boolean) {
    // The view model is obtained through resaca's hiltViewModelScoped, which ties its lifetime to
    // this composable rather than to the navigation entry or activity.
    val themeSettingsViewModel: ThemeSettingsViewModel = hiltViewModelScoped()

    val context: Context = LocalContext.current
    trackScreenView("ThemeSettings")
    // With a Unit key, the effect runs once each time the screen enters composition. The
    // initFinished check keeps init(isPro) from running again on a scoped view model that already
    // holds state.
    LaunchedEffect(Unit) {
        if (!themeSettingsViewModel.initFinished) {
            themeSettingsViewModel.init(isPro)
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {
        CommonBackHeader(
            title = stringResource(R.string.theme_settings_title),
            onBack = { navController.popBackStack() }
        )

        Text(
            text = stringResource(R.string.theme_settings_hint),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium,
            modifier = Modifier
                .padding(start = 18.dp, top = 18.dp)
        )

        // The grid has six fixed columns. The system tile spans all six, and each swatch takes
        // one, so a list of 14 colors lays out as rows of 6, 6 and 2 below the system tile.
        LazyVerticalGrid(
            columns = GridCells.Fixed(6),
            modifier = Modifier
                .padding(top = 8.dp),
            contentPadding = PaddingValues(horizontal = 10.dp)
        ) {
            // Dynamic colors are only available from Android 12
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // This item exists only on API 31 and above, so on older devices the grid starts
                // directly with the swatches.
                item(span = { GridItemSpan(6) }) {
                    // The current dynamic primary is read on composition. It serves both as the
                    // tile background and as the seedColor stored alongside followSystem = true.
                    val color = context.currentDynamicColorScheme().primary
                    SystemColorItem(modifier = Modifier.padding(8.dp).height(48.dp).fillMaxWidth(),
                        color = color,
                        selected = themeSettingsViewModel.currentConfig.followSystem,
                        onSelect = {
                            val newConfig = ColorSchemeConfig(
                                followSystem = true,
                                seedColor = color
                            )
                            themeSettingsViewModel.updateColorSchemeConfig(newConfig)
                            sharedViewModel.updateTheme(context)
                        })
                }
            }
            items(
                count = themeSettingsViewModel.themeList.size,
                span = { GridItemSpan(1) }
            ) { index ->
                val item: Color = themeSettingsViewModel.themeList[index]
                // A swatch counts as selected only when followSystem is false. For example, if the
                // saved seed equals a list color but followSystem is true, only the system tile is
                // highlighted.
                ColorItem(
                    color = item,
                    selected = !themeSettingsViewModel.currentConfig.followSystem && item == themeSettingsViewModel.currentConfig.seedColor,
                    onSelect = {
                        val newConfig = ColorSchemeConfig(
                            followSystem = false,
                            seedColor = item
                        )
                        themeSettingsViewModel.updateColorSchemeConfig(newConfig)
                        sharedViewModel.updateTheme(context)
                    }
                )
            }
        }
    }
}

@Composable
private fun SystemColorItem(
    modifier: Modifier = Modifier,
    color: Color,
    selected: Boolean,
    onSelect: () -> Unit
) {
    // The outer box takes its size from the caller's modifier, which the grid sets to full width
    // and 48dp high. The layers below fill that box.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // clip runs before background and clickable, so both the fill and the press indication
        // keep the 6dp rounded corners.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(6.dp))
                .background(color)
                .clickable {
                    onSelect()
                }
        )

        if (selected) {
            // The selection outline is a separate overlay drawn above the fill rather than a
            // border on the clickable box itself.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(6.dp))
                    .border(2.dp, MaterialTheme.colorScheme.onSurface, RoundedCornerShape(6.dp))
            )
        }

        // The check icon and label sit in one centred row. When the tile is selected, the icon
        // appears before the label and moves it to the right.
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (selected) {
                Icon(
                    painter = painterResource(R.drawable.ic_theme_check),
                    contentDescription = "",
                    tint = MaterialTheme.colorScheme.onSurface
                )
            }

            // The label color follows the brightness of the tile color, black on light colors and
            // white on dark ones, so it stays readable whatever color the device produces.
            Text(
                text = stringResource(R.string.theme_settings_follow_system),
                color = if (color.isLight()) Color.Black else Color.White,
                style = MaterialTheme.typography.labelMedium,
                modifier = Modifier.padding(start = 18.dp)
            )
        }
    }
}

@Composable
private fun ColorItem(
    modifier: Modifier = Modifier,
    color: Color,
    selected: Boolean,
    onSelect: () -> Unit
) {
    // Padding is applied outside the swatch, so the gap between cells does not take touch or color
    // area from any other cell.
    Box(
        modifier = modifier
            .padding(8.dp),
        contentAlignment = Alignment.Center
    ) {
        // fillMaxWidth with aspectRatio(1f) makes each swatch a square as wide as its grid column.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .clip(RoundedCornerShape(6.dp))
                .background(color)
                .clickable {
                    onSelect()
                }
        )
        if (selected) {
            // The overlay matches the swatch's square size, so the border lines up with the fill
            // and the check icon is centred on it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .clip(RoundedCornerShape(6.dp))
                    .border(2.dp, MaterialTheme.colorScheme.onSurface, RoundedCornerShape(6.dp)),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_theme_check),
                    contentDescription = "",
                    tint = MaterialTheme.colorScheme.onSurface
                )
            }
        }
    }

}
