/*
 * Lays out a vertically scrolling two-column grid of purchase bonuses, each shown as a colored
 * square marker beside a one-line title with body text indented beneath it. BonusLayout splits the
 * list into pairs and renders each pair as a row of equally weighted BonusItem cells, all text
 * colored from the passed ProColorScheme.
 */
package com.gartevia.reddit.presentation.purchase

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.draw.clip
import com.gartevia.reddit.core.theme.ProColorScheme

/**
 * Draws one bonus; the caller's modifier supplies its weight and padding within the row.
 */
@Composable
private fun BonusItem(modifier: Modifier, bonus: Bonus, scheme: ProColorScheme) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // An 18dp square with 10 percent rounded corners, filled with the bonus color, acts as
            // the marker.
            Spacer(
                modifier = Modifier
                    .size(18.dp)
                    .clip(RoundedCornerShape(10))
                    .background(bonus.color),
            )

            // The title is capped at one line.
            Text(
                modifier = Modifier.padding(start = 9.dp, top = 0.dp, end = 0.dp),
                text = stringResource(bonus.titleResId),
                color = scheme.primary,
                maxLines = 1,
                style = MaterialTheme.typography.titleMedium
            )
        }

        // The 27dp start padding equals the 18dp marker plus the title's 9dp start padding, so the
        // body lines up under the title text.
        Text(
            modifier = Modifier.padding(start = 27.dp, top = 9.dp),
            text = stringResource(bonus.contentResId),
            color = scheme.primary,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

@Composable
fun BonusLayout(modifier: Modifier, colorScheme: ProColorScheme, bonusList: List<Bonus>) {

    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
    ) {
        // chunked(2) gives pairs with a shorter final chunk, e.g. 5 bonuses give rows of 2, 2 and
        // 1. An empty list draws no rows, and no chunk is ever empty, so rowBonuses[0] always
        // exists.
        bonusList.chunked(2).forEach { rowBonuses ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top
            ) {
                BonusItem(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 10.dp, top = 0.dp, end = 10.dp, bottom = 24.dp),
                    bonus = rowBonuses[0],
                    scheme = colorScheme,
                )
                if (rowBonuses.size == 2) {
                    BonusItem(
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 10.dp, top = 0.dp, end = 10.dp, bottom = 24.dp),
                        bonus = rowBonuses[1],
                        scheme = colorScheme,
                    )
                } else {
                    // For an odd final bonus, this weighted Spacer fills the second half, so the
                    // lone item keeps half the width instead of stretching across the row.
                    Spacer(
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 10.dp, top = 0.dp, end = 10.dp, bottom = 24.dp)
                    )
                }
            }
        }
    }
}
