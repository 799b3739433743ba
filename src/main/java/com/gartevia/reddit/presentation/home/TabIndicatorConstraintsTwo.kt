/*
 * Sets up the same four parent links as TabIndicatorConstraints: each edge of the element meets
 * the parent's matching edge, centring it both ways.
 */
package com.gartevia.reddit.presentation.home

import androidx.constraintlayout.compose.ConstrainScope

internal object TabIndicatorConstraintsTwo : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
