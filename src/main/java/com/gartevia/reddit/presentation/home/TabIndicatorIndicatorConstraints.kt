package com.gartevia.reddit.presentation.home

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Aligns to the parent top and to the indicator's start edge; bottom and end are left
 * unconstrained.
 */
internal class TabIndicatorIndicatorConstraints(private val indicator: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.start.linkTo(indicator.start)
    }
}
