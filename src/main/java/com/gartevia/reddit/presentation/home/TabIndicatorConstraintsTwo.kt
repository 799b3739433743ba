package com.gartevia.reddit.presentation.home

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Same as TabIndicatorConstraints: pins all four edges to the parent, centering the element.
 */
internal object TabIndicatorConstraintsTwo : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
