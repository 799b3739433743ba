/*
 * Modifier extensions for a tinted drop shadow and for click handling with or without a ripple;
 * the click helpers use composed so that remember can keep a per-element interaction source.
 */
package com.gartevia.reddit.ext

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ripple
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Draws behind the content using the platform Paint shadow layer, where the color and alpha set
 * the shadow tint and shadowRadius sets its blur.
 */
fun Modifier.coloredShadow(
    color: Color,
    alpha: Float = 0.2f,
    borderRadius: Dp = 0.dp,
    shadowRadius: Dp = 20.dp,
    offsetY: Dp = 0.dp,
    offsetX: Dp = 0.dp
): Modifier = composed(
    factory = {
        val shadowColor = color.copy(alpha = alpha).toArgb()
        val transparent = color.copy(alpha = 0f).toArgb()
        this.drawBehind {
            this.drawIntoCanvas {
                val paint = Paint()
                val frameworkPaint = paint.asFrameworkPaint()
                // The rect itself is painted fully transparent, so only its shadow shows.
                frameworkPaint.color = transparent

                frameworkPaint.setShadowLayer(
                    shadowRadius.toPx(),
                    offsetX.toPx(),
                    offsetY.toPx(),
                    shadowColor
                )
                // Spans the element's full size with equal x and y corner radii, so the shadow
                // follows a rounded outline sized by borderRadius.
                it.drawRoundRect(
                    0f,
                    0f,
                    this.size.width,
                    this.size.height,
                    borderRadius.toPx(),
                    borderRadius.toPx(),
                    paint
                )
            }
        }
    }
)

/**
 * A null indication removes visual press feedback, and the remembered interaction source survives
 * recomposition.
 */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = composed {
    clickable(indication = null,
            interactionSource = remember { MutableInteractionSource() }) {
        onClick()
    }
}

/**
 * bounded decides whether the ripple is clipped to the element's bounds.
 */
fun Modifier.rippleClickable(bounded: Boolean = true, onClick: () -> Unit): Modifier = composed {
    clickable(
        indication = ripple(bounded = bounded),
        interactionSource = remember { MutableInteractionSource() }
    ) {
        onClick()
    }
}
