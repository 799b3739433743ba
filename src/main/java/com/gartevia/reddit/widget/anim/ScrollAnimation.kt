/*
 * Defines the transition for changing placeholder text: new text rises into place while fading in,
 * and old text rises out while fading out.
 */
package com.gartevia.reddit.widget.anim

import androidx.compose.animation.ContentTransform
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.with

object ScrollAnimation {
    @OptIn(ExperimentalAnimationApi::class)
    operator fun invoke(): ContentTransform = (slideInVertically(animationSpec = tween()) { 50 } + fadeIn()) with (slideOutVertically(animationSpec = tween()) { -50 } + fadeOut())
}
