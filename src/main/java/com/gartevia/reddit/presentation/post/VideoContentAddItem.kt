/*
 * Grid-item body that shows a PostAddItem whose click runs onAdd. It keeps one remembered
 * VideoContentAddAction across recompositions, so PostAddItem gets the same callback instance
 * while onAdd stays unchanged.
 */
package com.gartevia.reddit.presentation.post

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer

internal class VideoContentAddItem(val onAdd: () -> Unit, val dirty: Int) :
    @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope, changed: Int) {
        val composer = currentComposer
        // Masking changed = 0x10 with 0x51 leaves 0x10, so the body is skipped while the composer
        // is skipping; changed = 0x11 leaves 0x11 and always re-emits.
        if ((changed and 0x00000051 != 0x00000010) || !composer.skipping) {
            val currentOnAdd = onAdd
            composer.startReplaceableGroup(1157296644)
            val onAddChanged = composer.changed(currentOnAdd)
            var action = composer.rememberedValue()
            // The remembered callback is rebuilt only when onAdd changes
            if (onAddChanged || action == Composer.Empty) {
                action = VideoContentAddAction(currentOnAdd).also {
                    composer.updateRememberedValue(it)
                }
            }
            composer.endReplaceableGroup()
            PostAddItem(action as Function0<Unit>)
        } else
            composer.skipToGroupEnd();
    }

}
