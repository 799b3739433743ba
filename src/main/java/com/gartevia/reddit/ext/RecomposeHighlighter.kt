/*
 * Adds a debug-only modifier that counts how many times its call site composes and draws a
 * coloured outline over the content. The colour reflects that count at the time of the last
 * composition.
 */
package com.gartevia.reddit.ext

import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.lerp
import com.gartevia.reddit.BuildConfig

/**
 * Debug aid: in a debug build, outlines the element once it recomposes, shading from green to red
 * as the recompositions add up. A release build draws nothing.
 */
fun Modifier.recomposeHighlighter(): Modifier = if (!BuildConfig.DEBUG) this else composed {
    // A remembered IntArray survives recomposition, and changing it does not trigger another one,
    // unlike a state holder.
    val compositions = remember { IntArray(1) }
    compositions[0]++
    val count = compositions[0]
    drawWithContent {
        drawContent()
        // The first composition draws nothing, so a composable that never recomposes stays
        // unmarked.
        if (count > 1) {
            // The second composition gives a fraction of 0.1, mostly green. At 11 compositions the
            // fraction reaches 1 and the outline is fully red, where it stays.
            val color = lerp(Color.Green, Color.Red, ((count - 1) / 10f).coerceAtMost(1f))
            // The stroke is 2 dp, converted to pixels with the screen density.
            drawRect(color, style = Stroke(width = 2f * density))
        }
    }
}
