/*
 * Shows a hint text that changes on a timer and animates each change. A produced state steps
 * through the hints and feeds AnimatedContent, which swaps the Text using the ScrollAnimation
 * transition.
 */
package com.gartevia.reddit.widget.anim

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import kotlinx.coroutines.delay
import com.gartevia.reddit.core.log.AppLog

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun AnimatedPlaceholder(
    modifier: Modifier = Modifier,
    hints: List<String>,
    style: TextStyle,
    color: Color
) {
    // The Unit key starts one producer for the composable's lifetime, so a later hints list is not
    // picked up. first() throws if hints is empty.
    val target by produceState(initialValue = hints.first(), Unit) {
        hints.doWhenHasNextOrPrevious {
            value = it
            AppLog.i(value)
        }
    }

    AnimatedContent(
        targetState = target,
        modifier = modifier,
        transitionSpec = { ScrollAnimation() }
    ) {
        Text(
            text = it,
            style = style,
            color = color
        )
    }
}

// Waits delayMillis before each element and cycles through the list, wrapping to the start after the last one.
suspend fun <T> List<T>.doWhenHasNextOrPrevious(delayMillis: Long = 2000L, doWork: suspend (T) -> Unit) {
    var index = 0
    while (isNotEmpty()) {
        delay(delayMillis)
        doWork(get(index))
        // Wraps after the last element: with size 3 the index runs 0, 1, 2, 0.
        index = if (index < size - 1) index + 1 else 0
    }
}
