package com.gartevia.reddit.presentation.settings

import fh.f_2

import g.b_2

import n0.t_2
import n0.u0_2

import p0.h_2

import z.e1_2

class BlurNsfwSwitch(private val viewModel: SettingsViewModel) : (e1_2, h_2, Int) -> Unit {

    override fun invoke(
        scopeParam: e1_2,
        composer: h_2,
        changed: Int
    ) {
        // When inputs are unchanged and skipping is allowed, the switch is not recomposed.
        if (changed and 0x51 == 16 && composer.u()) {
            composer.B()
        } else {
            val checkState = viewModel.getBlurNSFW()
            // Only the checked thumb colour comes from the theme; the rest stay at defaults,
            // matching the show-NSFW switch.
            val colours = f_2.d(
                0L, composer.L(t_2.a_5).u(), 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, composer, 0,
                2097152, 65533
            )
            // Scaled to 0.7 so both NSFW switches keep the same size.
            val switchModifier = b_2.o(a1.i_2.a_2.J, 0.7f)
            u0_2.a(checkState, BlurNsfwChangeHandler(viewModel), switchModifier, null, false, colours, null, composer, 384, 88)
        }
    }
}
