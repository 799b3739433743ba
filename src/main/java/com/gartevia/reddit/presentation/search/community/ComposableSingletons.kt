package com.gartevia.reddit.presentation.search.community

import c2.n_2
import f1.s_2
import i7.k_2
import p0.h_2
import p2.d_2

internal object ComposableSingletons {
    internal var lambda_1: (k_2, d_2, h_2, Int) -> Unit = n_2.u(-641377294, false) { it: k_2, padding: d_2, composer: h_2, i: Int ->
        var dirty = i
        // The flag bits for this parameter are computed only when the incoming bits for its slot
        // are all zero.
        if ((i and 0xe) == 0) {
            dirty = dirty or (if (composer.P(it)) 4 else 2)
        }
        if ((i and 0x70) == 0) {
            dirty = dirty or (if (composer.h(padding.J)) 32 else 16)
        }
        // When the masked flags equal 146 and composer.u() is true, composer.B() runs instead of
        // the call below.
        if ((dirty and 0x2db) == 146 && composer.u()) {
            composer.B()
        } else {
            i7.d_2.a(
                it,
                padding.J,
                null,
                false,
                true,
                false,
                s_2.d,
                s_2.c,
                null,
                0f,
                false,
                0f,
                composer,
                0xd86000 or (dirty and 0xe) or (dirty and 0x70),
                0,
                0xf2c,
            )
        }
    }

}
