/*
 * Shows the translating drawable, tinted with the theme's secondary color, spinning continuously
 * at the given size.
 */
package com.gartevia.reddit.widget.custom

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.gartevia.reddit.R

/**
 * An icon that spins continuously.
 */
@Composable
fun TranslatingIcon(
    modifier: Modifier = Modifier,
    size: Dp = 24.dp,
) {
    val transition = rememberInfiniteTransition()
    // The angle runs linearly from 0 to 360 every 500ms and then restarts, which gives two turns
    // per second. Because 360 and 0 look identical, the restart shows no jump.
    val angle by transition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(500, easing = LinearEasing),
        )
    )
    // The rotation is applied in a graphics layer after size, so it turns the drawn icon around
    // its center without changing its layout bounds.
    Icon(
        painter = painterResource(id = R.drawable.ic_translating),
        contentDescription = "",
        modifier = modifier
            .size(size)
            .graphicsLayer { rotationZ = angle },
        tint = MaterialTheme.colors.secondary
    )
}
