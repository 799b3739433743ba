/*
 * Closes the flair sheet, then forwards the chosen flair to updateSelectedFlair; a null flair is
 * passed on as it is, not filtered out.
 */
package com.gartevia.reddit.presentation.post

import com.zalveno.araw.models.Flair
import com.gartevia.reddit.widget.custom.BottomSheetState

internal class FlairSelected(val flairBottomState: BottomSheetState, val viewModel: PostViewModel) :
    (Flair?) -> Unit {
        override fun invoke(flair: Flair?) {
            flairBottomState.hide()
            viewModel.updateSelectedFlair(flair)
        }

    }
