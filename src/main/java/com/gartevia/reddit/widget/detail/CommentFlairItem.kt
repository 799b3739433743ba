/*
 * Renders a comment author's flair in a FlowRow that wraps its children and centres them
 * vertically. A non-empty rich-text list is drawn part by part, with text parts as small Text and
 * every other part as a 14dp image loaded with Coil. Otherwise the plain flair string is shown,
 * and with neither the row stays empty.
 */
package com.gartevia.reddit.widget.detail

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.google.accompanist.flowlayout.FlowCrossAxisAlignment
import com.google.accompanist.flowlayout.FlowRow
import com.zalveno.araw.models.Comment
import com.gartevia.reddit.R
import com.gartevia.reddit.ext.reduceAmp

@Composable
fun CommentFlairItem(
    modifier: Modifier = Modifier,
    comment: Comment,
) {
    val authorFlairRichText = comment.authorFlairRichtext
    val authorFlair = comment.authorFlairtext
    // rich text flair first, plain text flair as fallback
    FlowRow(
        modifier = modifier,
        crossAxisAlignment = FlowCrossAxisAlignment.Center,
    ) {
        // A non-empty rich-text list wins even when plain flair is also set, so that plain string
        // is then never shown.
        if (authorFlairRichText.isNullOrEmpty().not()) {
            authorFlairRichText?.forEach {
                // no trailing gap after the last part
                val itemPadding = if (authorFlairRichText?.indexOf(it) == authorFlairRichText?.size?.minus(1)) 0.dp else 2.dp
                // Only the type "text" is drawn as text; any other type is treated as an image and
                // loads its url.
                if (it.type == "text") {
                    Text(
                        text = it.text?.reduceAmp() ?: "",
                        modifier = Modifier.padding(end = itemPadding),
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSecondaryContainer,
                        overflow = TextOverflow.Ellipsis,
                    )
                } else {
                    // The holder_round drawable shows while loading and on failure, and a null url
                    // becomes empty data.
                    val request = ImageRequest.Builder(LocalContext.current)
                        .data(it.url?.reduceAmp() ?: "")
                        .placeholder(R.drawable.holder_round)
                        .error(R.drawable.holder_round)
                        .build()
                    AsyncImage(
                        model = request,
                        contentDescription = "",
                        modifier = Modifier.padding(end = itemPadding)
                            .size(14.dp),
                    )

                }
            }
        } else if (authorFlair.isNullOrEmpty().not()) {
            // The plain flair is the only child here, so it needs no end padding.
            Text(
                text = authorFlair?.reduceAmp() ?: "",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSecondaryContainer,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }

}
