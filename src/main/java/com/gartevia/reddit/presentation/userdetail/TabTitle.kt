package com.gartevia.reddit.presentation.userdetail

import n0.l1_2
import n0.p1_2
import n0.t_2
import p0.h_2

internal class TabTitle(
    private val selected: Boolean,
    private val title: String
) : (h_2, Int) -> Unit {

    override fun invoke(composer: h_2, changed: Int) {
        // Skips recomposition when no input changed and the composer allows it.
        if ((changed and 0xb) == 2 && composer.u()) {
            composer.B()
        } else {
            val style = composer.L(p1_2.a_5).h
            val color: Long
            if (selected) {
                // Each branch opens its own group with a distinct key and closes it below, keeping
                // group structure stable when selected flips.
                composer.e(-757623116)
                color = composer.L(t_2.a_5).n()
            } else {
                composer.e(-757623075)
                color = composer.L(t_2.a_5).r()
            }
            composer.M()
            l1_2.c(
                title, null, color,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                null,
                style,
                composer,
                0,
                0,
                32762
            )
        }
    }
}
