package com.gartevia.reddit.presentation.settings

import a1.a_2

import androidx.activity.m_2
import androidx.appcompat.widget.n_2

import com.gartevia.reddit.R
import com.gartevia.reddit.data.vo.AutoPlayCondition

import h2.o_2

import n0.l1_2
import n0.p1_2
import n0.t_2
import n0.w_2

import p0.h_2
import p0.u0_2

import t1.r

import u.v_2

import v1.f_2

import z.d1_2
import z.d_2
import z.e1_2
import z.j1_2

/**
 * Composable body for the auto-play setting row: shows the current condition as text, a dropdown
 * arrow, and a menu offering ALWAYS, WIFI and NEVER.
 */
class AutoPlayOptionContent(
    private val viewModel: SettingsViewModel,
    private val expanded: u0_2<Boolean>
) : (e1_2, h_2, Int) -> Unit {

    override fun invoke(scopeParam: e1_2, composer: h_2, changed: Int) {
        // When no inputs changed and the composer allows skipping, the whole row is skipped;
        // otherwise it is recomposed from the view model.
        if (changed and 0x51 == 16 && composer.u()) {
            composer.B()
        } else {
            val currentAutoPlayCondition = viewModel.getAutoPlayCondition()
            // Each branch opens its own group with a distinct key, so a change of condition swaps
            // groups instead of reusing slots; the group closes once the string is resolved.
            val currentConditionTextId = when (currentAutoPlayCondition) {
                AutoPlayCondition.ALWAYS -> {
                    composer.e(-1535472481)
                    R.string.settings_view_options_auto_play_always
                }
                AutoPlayCondition.WIFI -> {
                    composer.e(-1535472370)
                    R.string.settings_view_options_auto_play_wifi
                }
                AutoPlayCondition.NEVER -> {
                    composer.e(-1535472260)
                    R.string.settings_view_options_auto_play_never
                }
            }
            val currentConditionString = n_2.A(currentConditionTextId, composer, 0)
            composer.M()

            // Menu order here is the order shown to the user.
            val menuItems = listOf(
                AutoPlayCondition.ALWAYS,
                AutoPlayCondition.WIFI,
                AutoPlayCondition.NEVER
            )

            // Row holding the current choice, the dropdown arrow and the menu
            val verticalAlignment = a_2.a_3.l
            composer.e(693286680)
            val modifier = a1.i_2.a_2.J
            val measurePolicy = d1_2.a(d_2.b, verticalAlignment, composer, 48)
            composer.e(-1323940314)
            val density = composer.L(androidx.compose.ui.platform.u0_2.e_4)
            val layoutDirection = composer.L(androidx.compose.ui.platform.u0_2.k_3)
            val viewConfiguration = composer.L(androidx.compose.ui.platform.u0_2.o_3)
            val nodeFactory = f_2.a_2.b_4
            val skippableUpdate = r.b(modifier)
            // Layout nodes can only be emitted into the expected applier; any other applier aborts
            // composition.
            if (composer.x() !is p0.d_2) {
                o_2.M()
                throw NullPointerException()
            }
            composer.s()
            // A new row node is created only on first insertion; later recompositions reuse the
            // existing node.
            if (composer.m()) {
                composer.r(nodeFactory)
            } else {
                composer.G()
            }
            composer.w()
            // The measure policy, density and layout direction are written to the node on every
            // pass so configuration changes reach it.
            c6.b_2.K(composer, measurePolicy, f_2.a_2.e_4)
            c6.b_2.K(composer, density, f_2.a_2.d_4)
            c6.b_2.K(composer, layoutDirection, f_2.a_2.f)
            val updater = a0.h_2.e(composer, viewConfiguration, f_2.a_2.g, composer)
            skippableUpdate.invoke(updater, composer, 0)
            composer.e(2058660585)
            composer.e(-678309503)

            val textStyle = composer.L(p1_2.a_5).k
            l1_2.c(
                currentConditionString, null, composer.L(t_2.a_5).r(), 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, null, textStyle, composer, 0, 0, 32762
            )

            val dropdownArrow = m_2.D(R.drawable.ic_dropdown_arrow, composer, 0)
            w_2.a(dropdownArrow, "", null, composer.L(t_2.a_5).r(), composer, 56, 4)

            val isExpanded = expanded.value
            // Dismiss callback is remembered and recreated only when the state holder changes
            composer.e(1157296644)
            // The cached dismiss callback is rebuilt only when the expanded state holder changes,
            // so the menu does not get a new lambda every recomposition.
            val expandedChanged = composer.P(expanded)
            var onDismissRequest = composer.g()
            if (expandedChanged || onDismissRequest == h_2.a_2.b) {
                onDismissRequest = AutoPlayExpandedSetter(expanded)
                composer.H(onDismissRequest)
            }
            composer.M()

            // Menu width is 200 with the remaining argument left at its default.
            val menuModifier = j1_2.r(modifier, 200f, 0.0f, 2)
            i0.a_2.a(
                isExpanded,
                onDismissRequest as () -> Unit,
                c2.n_2.l(menuModifier, composer.L(t_2.a_5).d(), null, 2),
                0L,
                null,
                c2.n_2.t(composer, -1316988269, true, AutoPlayMenuItems(menuItems, viewModel, expanded)),
                composer,
                196608,
                24
            )
            // Closes the groups and node opened for the row; removing it would unbalance the
            // composer.
            v_2.a(composer)
        }
    }
}
