/*
 * Factory giving a fresh Compose float state for a header offset, starting at 0.
 */
package com.gartevia.reddit.presentation.subredditdetail

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object HeaderOffsetHeightPxState : () -> MutableState<Float> {
    override fun invoke() = mutableStateOf(0f)
}
