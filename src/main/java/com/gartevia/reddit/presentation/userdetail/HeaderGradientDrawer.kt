/*
 * Draws the composable's own content, then paints the gradient brush over the whole draw area with
 * multiply blending, so the gradient tints or darkens it.
 */
package com.gartevia.reddit.presentation.userdetail

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

internal class HeaderGradientDrawer(private val gradient: Brush) : (ContentDrawScope) -> Unit {

    override fun invoke(scope: ContentDrawScope) {
        // Runs scope.drawContent() before drawing the gradient.
        scope.drawContent()
        scope.drawRect(gradient, blendMode = BlendMode.Multiply)
    }
}
