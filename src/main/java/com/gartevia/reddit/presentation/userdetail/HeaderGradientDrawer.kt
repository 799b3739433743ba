package com.gartevia.reddit.presentation.userdetail

import f1.m_2
import h1.c_2
import h1.e_2

internal class HeaderGradientDrawer(private val gradient: m_2) : (c_2) -> Unit {

    override fun invoke(scope: c_2) {
        // Runs scope.B0() before drawing the gradient.
        scope.B0()
        e_2.h(scope, gradient, 0L, 0L, 0.0f, null, null, 24, 62, null)
    }
}
