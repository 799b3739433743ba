/*
 * Animates three dots from one shared infinite transition. Each dot's value runs from 0.2 to 1 and
 * back over 400 ms. The second and third dots start 150 and 300 ms later, so the motion travels
 * left to right. The type decides which property that value drives: size, opacity or height above
 * the baseline.
 */
package com.gartevia.reddit.widget.custom

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** Three dots that pulse (grow), flash (fade) or bounce in turn, for a button that is busy. */
@Composable
fun LoadingIndicator(type: LoadingIndicatorTypes, size: Dp, color: Color, modifier: Modifier = Modifier) {
    val transition = rememberInfiniteTransition(label = "loading")
    // The gaps are half a dot wide. With 8dp dots the row is 3×8 + 2×4 = 32dp wide.
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(size / 2)) {
        // Each iteration registers its own animation on the shared transition, offset by index ×
        // 150 ms.
        repeat(3) { index ->
            val value by transition.animateFloat(
                initialValue = 0.2f,
                targetValue = 1f,
                animationSpec = infiniteRepeatable(
                    tween(400),
                    RepeatMode.Reverse,
                    StartOffset(index * 150)
                ),
                label = "dot$index"
            )
            val dotModifier = when (type) {
                LoadingIndicatorTypes.Pulsing -> Modifier.scale(value)
                LoadingIndicatorTypes.Flashing -> Modifier.alpha(value)
                // A negative y moves the dot upward, from 0.2 to 1 times its size. For 8dp dots
                // that is 1.6dp to 8dp. The offset does not change the row's measured height.
                LoadingIndicatorTypes.Bouncing -> Modifier.offset(y = -size * value)
            }
            // The animated modifier comes before the background, so scale and alpha also act on
            // the drawn circle.
            Box(dotModifier.size(size).background(color, CircleShape))
        }
    }
}
