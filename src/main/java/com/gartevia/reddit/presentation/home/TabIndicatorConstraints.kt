/*
 * Links each of the four edges of a constrained element to the parent's matching edge, which
 * centres the element in its parent on both axes.
 */
package com.gartevia.reddit.presentation.home

import androidx.constraintlayout.compose.ConstrainScope

internal object TabIndicatorConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
