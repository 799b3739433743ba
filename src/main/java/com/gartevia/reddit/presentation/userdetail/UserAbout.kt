/*
 * Shows a user's karma totals as a two-by-two grid, with post and comment karma on the first row
 * and awarder and awardee karma on the second. UserAbout builds the grid from a Redditor and hands
 * each figure, with its localized label, to KarmaCount, which stacks the formatted number above
 * the title.
 */
package com.gartevia.reddit.presentation.userdetail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zalveno.araw.models.Redditor
import com.gartevia.reddit.R
import com.gartevia.reddit.ext.formatDecimalSeparator

@Composable
fun UserAbout(
    redditor: Redditor?,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        // Returning from the Box content lambda leaves the Box empty but still filling its space,
        // so a missing redditor shows a blank area instead of the grid.
        if (redditor == null) return

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 18.dp, vertical = 30.dp),
        ) {
            // Every cell gets weight 1f, so the two cells in a row split the width equally, and
            // the second row's cells line up under the first row's.
            Row(modifier = Modifier.fillMaxWidth()) {
                KarmaCount(
                    Modifier.weight(1f),
                    count = redditor.linkKarma,
                    title = stringResource(id = R.string.user_detail_post_karma),
                )
                KarmaCount(
                    Modifier.weight(1f),
                    count = redditor.commentKarma,
                    title = stringResource(id = R.string.user_detail_comment_karma),
                )
            }

            Row(
                modifier = Modifier
                    .padding(top = 30.dp)
                    .fillMaxWidth(),
            ) {
                // Unlike link and comment karma, these two fields are nullable here, and a missing
                // value is shown as 0.
                KarmaCount(
                    Modifier.weight(1f),
                    count = redditor.awarderKarma ?: 0,
                    title = stringResource(id = R.string.user_detail_awarder_karma),
                )
                KarmaCount(
                    Modifier.weight(1f),
                    count = redditor.awardeeKarma ?: 0,
                    title = stringResource(id = R.string.user_detail_awardee_karma),
                )
            }
        }
    }
}

/**
 * The modifier carries the weight from the calling Row. The number uses the primary color and the
 * h6 style, and the title below it uses onSurface and body2, offset 2dp down.
 */
@Composable
private fun KarmaCount(modifier: Modifier = Modifier, count: Int, title: String) {
    Column(
        modifier = modifier,
    ) {
        Text(
            count.formatDecimalSeparator(),
            color = MaterialTheme.colors.primary,
            style = MaterialTheme.typography.h6,
        )
        Text(
            title,
            modifier = Modifier.padding(top = 2.dp),
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.body2,
        )
    }
}
