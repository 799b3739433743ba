package com.gartevia.reddit.presentation.userdetail

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.animateDecay
import k.c_2
import kotlin.math.abs
import mb.uj0
import p0.u0_2
import p1.a_2
import p2.m_2
import v.r

/**
 * Grows and shrinks the header between headerHeightPx and headerMaxHeightPx by taking vertical
 * scroll deltas before or after the child list handles them.
 */
class HeaderNestedScrollConnection(
    private val headerHeightPx: Float,
    private val headerMaxHeightPx: Float,
    private val heightState: u0_2<Float>,
    private val decayAnimationSpec: r<Float>
) : a_2 {

    /**
     * On an upward drag the header shrinks first and claims the whole vertical delta; once at
     * headerHeightPx the child list gets it all.
     */
    override fun onPreScroll(available: Long, source: Int): Long {
        val delta = e1.c_2.e(available)
        val isScrollingUp = delta < 0
        return if (isScrollingUp) {
            if (getHeight(heightState) > headerHeightPx) {
                setHeight(heightState, e1.c_2.e(available) + getHeight(heightState))
                // Clamping keeps height in range when the delta overshoots, e.g. height 120, min
                // 100, delta -50 gives 70, clamped to 100.
                setHeight(heightState,
                    uj0.x(getHeight(heightState), headerHeightPx, headerMaxHeightPx))
                c_2.g(0f, e1.c_2.e(available))
            } else {
                e1.c_2.c
            }
        } else {
            e1.c_2.c
        }
    }

    /**
     * A downward drag reaches here only with what the child left unused, so the header expands
     * only after the list stops scrolling.
     */
    override fun onPostScroll(consumed: Long, available: Long, source: Int): Long {
        val delta = e1.c_2.e(available)
        val isScrollingDown = delta > 0
        return if (isScrollingDown) {
            if (getHeight(heightState) < headerMaxHeightPx) {
                setHeight(heightState, e1.c_2.e(available) + getHeight(heightState))
                setHeight(heightState,
                    uj0.x(getHeight(heightState), headerHeightPx, headerMaxHeightPx))
                c_2.g(0f, e1.c_2.e(available))
            } else {
                e1.c_2.c
            }
        } else {
            e1.c_2.c
        }
    }

    /**
     * Only positive leftover vertical velocity drives the header; any other fling returns the
     * default result.
     */
    override suspend fun onPostFling(consumed: Long, available: Long): m_2 {
        // Post touch fling
        val superResult = super.onPostFling(consumed, available)
        if (!(m_2.c(available) > 0)) {
            return superResult
        }
        var lastValue = 0f
        var remainingVelocity = m_2.c(available)
        // Decay the remaining fling velocity into the header height
        AnimationState(
            initialValue = 0f,
            initialVelocity = m_2.c(available)
        ).animateDecay(decayAnimationSpec) {
            // The animation value is cumulative, so each frame applies only the change since the
            // previous frame.
            val delta = value - lastValue
            val oldHeight = getHeight(heightState)
            setHeight(heightState,
                uj0.x(oldHeight + delta, headerHeightPx, headerMaxHeightPx))
            // Measured after clamping, so it falls short of delta once the header hits a bound.
            val consumed = abs(oldHeight - getHeight(heightState))
            lastValue = value
            remainingVelocity = velocity
            // Tolerate rounding errors; stop once the header no longer consumes the whole delta
            if (abs(delta - consumed) > 0.5f) this.cancelAnimation()
        }
        // Reports the velocity at the last frame as the vertical result.
        return m_2(c_2.i(0f, remainingVelocity))
    }
}
