/*
 * Shows a full-screen dim backdrop and a content panel that slides up from the bottom, both driven
 * by a local visible flag that follows the shared BottomSheetState. When the state turns false,
 * the effect waits out the exit animation and then calls onDismissRequest. Back presses and
 * backdrop taps hide the state only when cancelable is true. rememberBottomSheetState creates the
 * state already visible and keeps it across saved instance state.
 */
package com.gartevia.reddit.widget.custom

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.activity.compose.BackHandler
import com.gartevia.reddit.ext.noRippleClickable
import kotlinx.coroutines.delay

@Composable
fun BottomSheetDialog(state: BottomSheetState, cancelable:Boolean = true, onDismissRequest: () -> Unit, content: @Composable () -> Unit) {
    val duration = 300
    val easing = FastOutSlowInEasing
    // The flag starts false even though the state starts true, so the first effect run flips it
    // and the enter animation plays on first display.
    val visible: MutableState<Boolean> = remember{
        mutableStateOf(false)
    }

    // A change of state.visible cancels the running effect and starts a new one, so showing again
    // within the 300 ms delay stops onDismissRequest from being called.
    LaunchedEffect(state.visible.value){
        if(visible.value != state.visible.value)
            visible.value = state.visible.value

        if(!visible.value){
            // Let the exit animation finish before dismissing
            delay(300)
            onDismissRequest()
        }
    }

    BackHandler {
        if(cancelable)
            state.hide()
    }

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        AnimatedVisibility(
            visible = visible.value,
            enter =  fadeIn(animationSpec = tween(easing = easing,durationMillis = duration)),
            exit = fadeOut(animationSpec = tween(easing = easing,durationMillis = duration))
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.4f))
                    .noRippleClickable {
                        if(cancelable)
                            state.hide()
                    }
            )
        }
        AnimatedVisibility(
            visible = visible.value,
            enter = slideInVertically(animationSpec = tween(easing = easing,durationMillis = duration)) { it },
            exit = slideOutVertically(animationSpec = tween(easing = easing,durationMillis = duration)) { it }
        ) {
            content()
        }
    }
}

@Composable
fun rememberBottomSheetState(): BottomSheetState {
    return rememberSaveable(saver = BottomSheetState.getSaver()) {
        BottomSheetState(mutableStateOf(true))
    }
}
