package com.gartevia.reddit.widget.post

import a0.l0_2
import a0.m0_2

import a1.a_2
import a1.i_2

import android.graphics.ColorFilter
import android.graphics.PorterDuffColorFilter
import android.os.Build

import androidx.compose.ui.platform.u0_2
import androidx.compose.ui.platform.v_2

import c1.m_2

import com.zalveno.araw.models.SubredditRule
import com.zalveno.araw.models.SubredditRules
import com.gartevia.reddit.R
import com.gartevia.reddit.ext.ModifierExtKt
import com.gartevia.reddit.widget.markdown.MarkDownTextKt

import f0.g_2

import h2.o_2

import i0.f3_2

import n0.i0_2
import n0.l1_2
import n0.p1_2
import n0.t_2

import p0.h_2

import t1.r

import v1.f_2

import w.k1_2

import z.d1_2
import z.d_2
import z.j1_2

internal fun RuleItem(
    rule: SubredditRule,
    composer: h_2,
    changed: Int,
) {
    var composer = composer
    composer = composer.p(-1385505695)
    val modifier = i_2.a_2.J
    val fillWidth = j1_2.g(modifier, 0f, 1)
    val padding = 6f
    // Horizontal padding 18 and vertical 6 apply around the whole rule item across the full width.
    val itemModifier = v_2.z(fillWidth, 18f, padding)
    composer.e(-483455358)
    val columnPolicy = z.p_2.a(d_2.d, a_2.a_3.n, composer, 0)
    composer.e(-1323940314)
    val density = composer.L(u0_2.e_4)
    val layoutDirection = composer.L(u0_2.k_3)
    val viewConfiguration = composer.L(u0_2.o_3)
    val createNode = f_2.a_2.b_4
    val materializer = r.b(itemModifier)
    // Emitting a layout node requires the applier type checked here; any other applier is rejected
    // before a node is created.
    if (composer.x() !is p0.d_2) {
        o_2.M()
    }
    composer.s()
    // While inserting, a new node is created through createNode; otherwise the existing node is
    // reused.
    if (composer.m()) {
        composer.r(createNode)
    } else {
        composer.G()
    }
    composer.w()
    c6.b_2.K(composer, columnPolicy, f_2.a_2.e_4)
    c6.b_2.K(composer, density, f_2.a_2.d_4)
    c6.b_2.K(composer, layoutDirection, f_2.a_2.f)
    val updater = a0.h_2.e(composer, viewConfiguration, f_2.a_2.g, composer)
    materializer.invoke(updater, composer, 0)
    composer.e(2058660585)
    composer.e(-1163856341)
    val shortName = rule.shortName
    val titleStyle = composer.L(p1_2.a_5).h
    l1_2.c(
        shortName, null, composer.L(t_2.a_5).n(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
        titleStyle, composer, 0, 0, 32762
    )
    // The description gets only a top padding of 6 to separate it from the title; mask 13 keeps
    // the other sides at their defaults.
    val descriptionModifier = v_2.C(modifier, 0f, padding, 0f, 0f, 13)
    val description = rule.description
    val descriptionStyle = composer.L(p1_2.a_5).k
    val accentColor = composer.L(t_2.a_5).y()
    MarkDownTextKt.MarkDownText_vRFhKjU(
        descriptionModifier, description, descriptionStyle, composer.L(t_2.a_5).r(), accentColor, 0, null,
        composer, 6, 96
    )
    // Closes the open groups and returns the restart scope, if any.
    val endRestartGroup = c8.a_2.d(composer)
    if (endRestartGroup != null) {
        // Registers this function to rerun with the same rule when its scope is invalidated; or 1
        // sets the low bit of changed for the rerun.
        val block = { composer: h_2, i: Int ->
            RuleItem(rule, composer, changed or 1)
        }
        endRestartGroup.a(block)
    }
}

fun SubredditRulesBottomSheet(
    rules: SubredditRules?,
    onClose: () -> Unit,
    composer: h_2,
    changed: Int,
) {
    var composer = composer
    composer = composer.p(994023090)
    val modifier = i_2.a_2.J
    val baseModifier = m_2.K(modifier)
    val cornerRadius = 12f
    val flatCorner = 0f
    // Only the top corners are rounded, at 12 with 0 below, so the sheet meets the bottom edge
    // flat.
    val clippedModifier = androidx.activity.m_2.j(baseModifier, g_2.b(cornerRadius, cornerRadius, flatCorner, flatCorner))
    val sheetModifier = j1_2.f(c2.n_2.l(clippedModifier, composer.L(t_2.a_5).y(), null, 2), 0f, 1)
    composer.e(-483455358)
    val columnPolicy = z.p_2.a(d_2.d, a_2.a_3.n, composer, 0)
    composer.e(-1323940314)
    val densityLocal = u0_2.e_4
    val composition = composer.L(densityLocal)
    val layoutDirectionLocal = u0_2.k_3
    val localDensity = composer.L(layoutDirectionLocal)
    val viewConfigurationLocal = u0_2.o_3
    val composition2 = composer.L(viewConfigurationLocal)
    val nodeCompanion = f_2.D
    val createNode = f_2.a_2.b_4
    val columnMaterializer = r.b(sheetModifier)
    if (composer.x() !is p0.d_2) {
        o_2.M()
    }
    composer.s()
    if (composer.m()) {
        composer.r(createNode)
    } else {
        composer.G()
    }
    composer.w()
    val setMeasurePolicy = f_2.a_2.e_4
    c6.b_2.K(composer, columnPolicy, setMeasurePolicy)
    val setDensity = f_2.a_2.d_4
    c6.b_2.K(composer, composition, setDensity)
    val setLayoutDirection = f_2.a_2.f
    c6.b_2.K(composer, localDensity, setLayoutDirection)
    val setViewConfiguration = f_2.a_2.g
    val columnUpdater = a0.h_2.e(composer, composition2, setViewConfiguration, composer)
    columnMaterializer.invoke(columnUpdater, composer, 0)
    composer.e(2058660585)
    composer.e(-1163856341)

    val headerWidth = j1_2.g(modifier, 0f, 1)
    val headerHeight = 66f
    // The header reuses the same top-only corner shape, at 66 high, so its background follows the
    // sheet outline.
    val headerShape = androidx.activity.m_2.j(
        j1_2.h(headerWidth, headerHeight),
        g_2.b(cornerRadius, cornerRadius, flatCorner, flatCorner)
    )
    val headerModifier = c2.n_2.l(headerShape, composer.L(t_2.a_5).a(), null, 2)
    val centerVertically = a_2.a_3.l
    composer.e(693286680)
    val rowPolicy = d1_2.a(d_2.b, centerVertically, composer, 48)
    composer.e(-1323940314)
    val rowDensity = composer.L(densityLocal)
    val rowLayoutDirection = composer.L(layoutDirectionLocal)
    val rowViewConfiguration = composer.L(viewConfigurationLocal)
    val rowMaterializer = r.b(headerModifier)
    if (composer.x() !is p0.d_2) {
        o_2.M()
    }
    composer.s()
    if (composer.m()) {
        composer.r(createNode)
    } else {
        composer.G()
    }
    // The row node receives its measure policy, density, layout direction and view configuration
    // in the same order as the outer column.
    val rowUpdater = f3_2.b(
        composer, nodeCompanion, composer, rowPolicy, setMeasurePolicy,
        nodeCompanion, composer, rowDensity, setDensity,
        nodeCompanion, composer, rowLayoutDirection, setLayoutDirection,
        nodeCompanion, composer, rowViewConfiguration, setViewConfiguration, composer
    )
    rowMaterializer.invoke(rowUpdater, composer, 0)
    composer.e(2058660585)
    composer.e(-678309503)
    val closeIcon = androidx.activity.m_2.D(R.drawable.ic_close, composer, 0)
    // The close icon is a 66 square, matching the header height.
    val iconModifier = j1_2.l(modifier, headerHeight)
    // Remembers the click handler until onClose changes.
    composer.e(1157296644)
    val onCloseChanged = composer.P(onClose)
    var onCloseClick: Any? = composer.g()
    // The lambda is rebuilt and stored only when onClose differs from the remembered value or
    // nothing has been stored yet, so recomposition keeps the same click handler instance.
    if (onCloseChanged || onCloseClick == h_2.a_2.b) {
        onCloseClick = {
            onClose()
        }
        composer.H(onCloseClick)
    }
    composer.M()
    @Suppress("UNCHECKED_CAST")
    val closeModifier = ModifierExtKt.rippleClickable(iconModifier, false, onCloseClick as () -> Unit)
    val contentScale = t1.f_2.a_2.d
    val iconTint = composer.L(t_2.a_5).n()
    // From API 29 the tint filter is built with blend mode 5; older versions build a
    // PorterDuffColorFilter from the same color and mode 5 converted for that class.
    val filter: ColorFilter = if (Build.VERSION.SDK_INT >= 29) {
        f1.k_2.a.a(iconTint, 5)
    } else {
        PorterDuffColorFilter(o_2.Z(iconTint), androidx.appcompat.widget.n_2.C(5))
    }
    k1_2.a(closeIcon, "", closeModifier, null, contentScale, 0f, f1.t_2(filter), composer, 24632, 40)
    u.v_2.a(composer)

    // A null rules value is the loading state: a centered progress indicator replaces the list
    // until rules arrive.
    if (rules == null) {
        composer.e(-1603885797)
        val loadingModifier = j1_2.f(modifier, 0f, 1)
        val center = a_2.a_3.f
        composer.e(733328855)
        val boxPolicy = z.i_2.d(center, false, composer, 6)
        composer.e(-1323940314)
        val boxDensity = composer.L(densityLocal)
        val boxLayoutDirection = composer.L(layoutDirectionLocal)
        val boxViewConfiguration = composer.L(viewConfigurationLocal)
        val boxMaterializer = r.b(loadingModifier)
        if (composer.x() !is p0.d_2) {
            o_2.M()
        }
        composer.s()
        if (composer.m()) {
            composer.r(createNode)
        } else {
            composer.G()
        }
        val boxUpdater = f3_2.b(
            composer, nodeCompanion, composer, boxPolicy, setMeasurePolicy,
            nodeCompanion, composer, boxDensity, setDensity,
            nodeCompanion, composer, boxLayoutDirection, setLayoutDirection,
            nodeCompanion, composer, boxViewConfiguration, setViewConfiguration, composer
        )
        boxMaterializer.invoke(boxUpdater, composer, 0)
        composer.e(2058660585)
        composer.e(-2137368960)
        val progressColor = composer.L(t_2.a_5).t()
        i0_2.a(j1_2.l(modifier, 30f), progressColor, 2f, composer, 390, 0)
        composer.M()

        // These end calls close the box content, node, layout and outer groups opened for the
        // loading state, in reverse order of opening; a missing or extra one leaves the group
        // stack unbalanced.
        composer.M()
        composer.N()
        composer.M()
        composer.M()
    } else {
        composer.e(-1603885538)
        a0.g_2.a(
            j1_2.f(modifier, 0f, 1),
            null,
            null,
            false,
            null,
            null,
            null,
            false,
            { lazy: m0_2 ->
                l0_2.a(
                    lazy,
                    rules.rules.size,
                    null,
                    null,
                    c2.n_2.u(
                        1126602267,
                        true, { _: a0.i_2, index: Int, itemComposer: h_2, itemChanged: Int ->
                            val dirty =
                                if ((itemChanged and 0x70) == 0) {
                                    // When the caller has not already marked the index parameter,
                                    // compare it with the stored value: 32 flags it as changed, 16
                                    // as unchanged.
                                    itemChanged or if (itemComposer.j(index)) 32 else 16
                                } else itemChanged
                            // Skip the row only when no parameter is marked changed and the
                            // composer allows skipping; otherwise the rule at this index is
                            // composed again.
                            if ((dirty and 0x2d1) == 144 && itemComposer.u()) {
                                itemComposer.B()
                            } else {
                                // Each row receives a fixed changed value of 8 rather than
                                // deriving one from the row's state.
                                RuleItem(rules.rules[index], itemComposer, 8)
                            }
                        }
                    ),
                    6,
                    null
                )
            },
            composer,
            6,
            254
        )
    }
    composer.M()

    val endRestartGroup = c8.a_2.d(composer)

    if (endRestartGroup != null) {
        // The restart block captures rules and onClose, so a rerun redraws with the values of the
        // last composition.
        val block = { composer: h_2, i: Int ->
            SubredditRulesBottomSheet(rules, onClose, composer, changed or 1)
        }
        endRestartGroup.a(block)
    }
}
