/*
 * Renders a search-history panel: a header row with a title and a clear icon, then a wrapping set
 * of tappable keyword chips drawn by KeyWord. SearchHistory keeps no state; it shows whatever
 * keywordList it receives and passes taps up, so the caller must change the list for the panel to
 * change.
 */
package com.gartevia.reddit.presentation.search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.google.accompanist.flowlayout.FlowRow
import com.gartevia.reddit.R

/**
 * Draws one pill-shaped chip. The outer padding sits before clip, so it spaces chips apart. Clip
 * comes before clickable, so the ripple stays inside the rounded shape. The last padding insets
 * the text within the pill.
 */
@Composable
private fun KeyWord(text: String, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .padding(end = 6.dp, bottom = 9.dp)
            .height(30.dp)
            .widthIn(max = 160.dp)
            .clip(shape = RoundedCornerShape(15.dp))
            .background(MaterialTheme.colors.secondary)
            .clickable { onClick() }
            .padding(horizontal = 12.dp),
        contentAlignment = Alignment.Center
    ) {

        // With softWrap off and one line, long keywords end in an ellipsis at the 160dp cap
        // instead of making the chip taller.
        Text(
            text = text,
            color = MaterialTheme.colors.primary,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = MaterialTheme.typography.body2
        )
    }
}


@Composable
fun SearchHistory(
    keywordList: List<String>,
    onKeywordSelect: (String) -> Unit,
    onClear: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 18.dp)
    ) {

        Row(modifier = Modifier.fillMaxWidth()) {

            Text(
                stringResource(R.string.search_history),
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colors.onBackground,
                style = MaterialTheme.typography.h6
            )
            Icon(
                painter = painterResource(R.drawable.ic_search_delete),
                contentDescription = "",
                modifier = Modifier.clickable { onClear() },
                tint = MaterialTheme.colors.primary
            )
        }

        // Chips wrap onto new lines when a row fills; an empty list leaves only the header.
        FlowRow(
            modifier = Modifier
                .padding(top = 14.dp)
                .fillMaxWidth()
        ) {
            // Each lambda captures its own keyword, so a tap reports that chip's text; duplicate
            // keywords show as duplicate chips.
            keywordList.forEach { keyword ->
                KeyWord(text = keyword, onClick = { onKeywordSelect(keyword) })
            }
        }
    }
}
