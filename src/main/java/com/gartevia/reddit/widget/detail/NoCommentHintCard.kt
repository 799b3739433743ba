/*
 * Shows an empty-comments hint: an image centered horizontally with a localized text under it,
 * starting 80dp below the top of the available space. It takes no parameters and holds no state.
 */
package com.gartevia.reddit.widget.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.gartevia.reddit.R

@Composable
fun NoCommentHintCard() {
    // Top arrangement plus top padding keeps the hint near the top instead of centering it
    // vertically.
    Column(
        modifier = Modifier.fillMaxWidth().padding(top = 80.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // The empty contentDescription gives the image no spoken label.
        Image(
            painter = painterResource(R.drawable.ic_empty_hint),
            contentDescription = ""
        )
        // A 12dp top padding separates the text from the image above.
        Text(
            text = stringResource(R.string.common_hint_empty_comment),
            modifier = Modifier.padding(top = 12.dp),
            style = MaterialTheme.typography.body2,
            color = MaterialTheme.colors.onSurface
        )
    }
}
