package com.gartevia.reddit.presentation.settings

import fh.f_2

import g.b_2

import n0.t_2
import n0.u0_2

import p0.h_2

import z.e1_2

class ShowNsfwSwitch(private val viewModel: SettingsViewModel) : (e1_2, h_2, Int) -> Unit {

    /**
     * Composable switch bound to the show-NSFW preference; skipped when inputs are unchanged and
     * skipping is allowed.
     */
    override fun invoke(scopeParam: e1_2, composer: h_2, changed: Int) {
        if (changed and 0x51 == 16 && composer.u()) {
            composer.B()
        } else {
            val checkState = viewModel.getShowNSFW()
            // Only the checked thumb colour is taken from the theme; every other colour keeps its
            // default.
            val colours = f_2.d(
                0L, composer.L(t_2.a_5).u(), 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, composer, 0,
                2097152, 65533
            )
            // The switch is scaled to 0.7 of its normal size.
            val switchModifier = b_2.o(a1.i_2.a_2.J, 0.7f)
            u0_2.a(checkState, ShowNsfwChangeHandler(viewModel), switchModifier, null, false, colours, null, composer, 384, 88)
        }
    }
}
