/*
 * Gives the unread dot's constraint block as a class implementing the ConstrainScope function
 * type, holding the icon reference it links to; TabItem builds one on each composition and passes
 * it to constrainAs.
 */
package com.gartevia.reddit.presentation.home

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Places a tab's unread dot: aligned to the parent top and to the icon's start edge; bottom and
 * end are left unconstrained.
 */
internal class TabUnreadDotConstraints(private val icon: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(icon.start)
    }
}
