/*
 * Holds the visibility flag shared by BottomSheetDialog and its callers, where show and hide write
 * it.
 */
package com.gartevia.reddit.widget.custom

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver

class BottomSheetState(var visible:MutableState<Boolean>) {
    companion object{
        /**
         * Saves the MutableState object itself as element 0, and restore reads that same index
         * back.
         */
        private val Saver: Saver<BottomSheetState, *> = listSaver(
            save = {
                listOf(
                    it.visible,
                )
            },
            restore = {
                BottomSheetState(
                    visible = it[0]
                )
            }
        )

        fun getSaver() = Saver
    }

    fun hide(){
        visible.value = false
    }

    fun show(){
        visible.value = true
    }
}
