package com.gartevia.reddit.presentation.home

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Pins the element to all four parent edges, which centers it in the parent.
 */
internal object TabIndicatorConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
