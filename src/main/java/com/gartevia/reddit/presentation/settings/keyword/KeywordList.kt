/*
 * Shows saved keywords as chips that wrap onto new lines, each with its own remove icon. The
 * FlowRow fills the full width and lays chips out from the start, with 6dp gaps along a line and
 * between lines. State stays with the caller: the list is only read, and a tap on a chip's icon
 * hands that chip's text to onRemove, which must update the list for the chip to disappear.
 */
package com.gartevia.reddit.presentation.settings.keyword

import com.gartevia.reddit.core.theme.card
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.google.accompanist.flowlayout.FlowMainAxisAlignment
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.SizeMode
import com.gartevia.reddit.R
import com.gartevia.reddit.ext.rippleClickable

@Composable
fun KeywordList(
    modifier: Modifier = Modifier,
    keywordList: List<String>,
    onRemove: (String) -> Unit,
) {
    FlowRow(
        modifier = modifier
            .fillMaxWidth(),
        mainAxisSize = SizeMode.Expand,
        mainAxisAlignment = FlowMainAxisAlignment.Start,
        mainAxisSpacing = 6.dp,
        crossAxisSpacing = 6.dp
    ) {
        // Each entry gets its own chip in list order, so equal strings appear as separate chips.
        keywordList.forEach {
            KeywordItem(keyword = it, onRemove = onRemove)
        }
    }
}

@Composable
private fun KeywordItem(
    keyword: String,
    onRemove: (String) -> Unit
) {
    // The clip comes before the background so the card color fills only the rounded shape, and the
    // padding after it lies inside the chip.
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(15.dp))
            .background(MaterialTheme.colors.card)
            .padding(
                horizontal = 12.dp,
                vertical = 6.dp
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Limited to one line with an ellipsis, so a long keyword cannot make a chip taller than
        // the others.
        Text(
            modifier = Modifier,
            text = keyword,
            color = MaterialTheme.colors.primary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.subtitle1,
        )
        Icon(
            painter = painterResource(id = R.drawable.ic_keyword_remove),
            contentDescription = "",
            tint = MaterialTheme.colors.primary,
            modifier = Modifier
                .padding(start = 6.dp)
                .rippleClickable(false) {
                    // The keyword text is passed rather than a position, so two equal entries send
                    // the same value.
                    onRemove(keyword)
                }
        )
    }
}
