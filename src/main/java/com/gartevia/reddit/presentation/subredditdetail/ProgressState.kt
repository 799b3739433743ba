/*
 * Factory giving each caller a new Compose float state that starts at 0.01.
 */
package com.gartevia.reddit.presentation.subredditdetail

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object ProgressState : () -> MutableState<Float> {
    override fun invoke(): MutableState<Float> {
        return mutableStateOf(0.01f)
    }
}
