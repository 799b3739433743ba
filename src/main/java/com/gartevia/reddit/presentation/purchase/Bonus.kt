/*
 * Holds one purchase bonus: its marker color and string resource ids.
 */
package com.gartevia.reddit.presentation.purchase

import androidx.compose.ui.graphics.Color

data class Bonus(val color: Color, val titleResId: Int, val contentResId: Int)
