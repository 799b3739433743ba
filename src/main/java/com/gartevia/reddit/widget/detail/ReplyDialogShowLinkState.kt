/*
 * Each call creates a fresh MutableState starting at false, so callers must keep it for the value
 * to persist.
 */
package com.gartevia.reddit.widget.detail

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object ReplyDialogShowLinkState : Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
