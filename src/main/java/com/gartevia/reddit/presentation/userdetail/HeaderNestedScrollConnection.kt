/*
 * Ties a collapsible header's height to nested scrolling and keeps the height in heightState
 * between headerHeightPx and headerMaxHeightPx. Upward drags go to the header first, shrinking it
 * before the child scrolls. Downward drags reach the header only after the child has used what it
 * can, and they grow it. A downward fling left over by the child decays into further growth.
 * heightState is the only shared state and is read and written through getHeight and setHeight.
 */
package com.gartevia.reddit.presentation.userdetail

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.animateDecay
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlin.math.abs

class HeaderNestedScrollConnection(
    private val headerHeightPx: Float,
    private val headerMaxHeightPx: Float,
    private val heightState: MutableState<Float>,
    private val decayAnimationSpec: DecayAnimationSpec<Float>
) : NestedScrollConnection {

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val delta = available.y
        val isScrollingUp = delta < 0
        return if (isScrollingUp) {
            // Shrinks the header only while it is above the minimum, and reports the full delta as
            // consumed even when clamping absorbs part of it: a height of 110, a minimum of 100
            // and a delta of -30 set 100 but return -30.
            if (getHeight(heightState) > headerHeightPx) {
                setHeight(heightState, available.y + getHeight(heightState))
                setHeight(heightState,
                    getHeight(heightState).coerceIn(headerHeightPx, headerMaxHeightPx))
                Offset(0f, available.y)
            } else {
                Offset.Zero
            }
        } else {
            Offset.Zero
        }
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        val delta = available.y
        val isScrollingDown = delta > 0
        return if (isScrollingDown) {
            // Grows the header only while it is below the maximum, using what the child left over
            // in available.
            if (getHeight(heightState) < headerMaxHeightPx) {
                setHeight(heightState, available.y + getHeight(heightState))
                setHeight(heightState,
                    getHeight(heightState).coerceIn(headerHeightPx, headerMaxHeightPx))
                Offset(0f, available.y)
            } else {
                Offset.Zero
            }
        } else {
            Offset.Zero
        }
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        // Post touch fling
        val superResult = super.onPostFling(consumed, available)
        // Only leftover downward velocity is handled, and zero or upward velocity returns the
        // default result.
        if (!(available.y > 0)) {
            return superResult
        }
        var lastValue = 0f
        var remainingVelocity = available.y
        // Decay the remaining fling velocity into the header height
        AnimationState(
            initialValue = 0f,
            initialVelocity = available.y
        ).animateDecay(decayAnimationSpec) {
            // Value starts at 0, so delta is the distance travelled since the last frame and is
            // added to the current height.
            val delta = value - lastValue
            val oldHeight = getHeight(heightState)
            setHeight(heightState,
                (oldHeight + delta).coerceIn(headerHeightPx, headerMaxHeightPx))
            val consumed = abs(oldHeight - getHeight(heightState))
            lastValue = value
            remainingVelocity = velocity
            // Tolerate rounding errors; stop once the header no longer consumes the whole delta
            if (abs(delta - consumed) > 0.5f) this.cancelAnimation()
        }
        // Returns the velocity seen at the last decay frame, whether the animation finished or was
        // cancelled.
        return Velocity(0f, remainingVelocity)
    }

    private fun getHeight(state: MutableState<Float>): Float = state.value

    private fun setHeight(state: MutableState<Float>, height: Float) {
        state.value = height
    }
}
