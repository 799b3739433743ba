/*
 * Renders a post's flair as a coloured, tappable chip, and the faded button shown when no flair
 * has been picked. FlairItem picks its colours from the flair's own background string, or from
 * theme colours when none is set. It then fills the chip with either the rich-text parts or the
 * plain text. FlairSelector is a fixed row of an icon, a label and an arrow. Both report taps only
 * through their callbacks and keep no state.
 */
package com.gartevia.reddit.presentation.post

import android.graphics.Color
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.zalveno.araw.models.Flair
import com.gartevia.reddit.R
import com.gartevia.reddit.ext.reduceAmp

@Composable
fun FlairItem(
    modifier: Modifier = Modifier,
    flair: Flair,
    onClick: () -> Unit
) {
    // A non-empty background string is parsed as an Android colour string. Otherwise the theme's
    // onSurface colour fills the chip, and the text below switches to surface to contrast with it.
    val backgroundColor = if (!flair.backgroundColor.isNullOrEmpty()) {
        ComposeColor(android.graphics.Color.parseColor(flair.backgroundColor))
    } else MaterialTheme.colors.onSurface

    // The text colour depends on whether a background is set, not on whether textColor is. With a
    // custom background, only "light" gives white, and anything else, null included, gives black.
    val textColor = if (!flair.backgroundColor.isNullOrEmpty()) {
        when (flair.textColor) {
            "light" -> ComposeColor.White
            else -> ComposeColor.Black
        }
    } else MaterialTheme.colors.surface

    val richTextList = flair.richText
    val text = flair.text

    // Clip comes before background and clickable, so both the fill and the ripple follow the 8dp
    // corners. Padding comes last, so it lies inside the tappable area. The padding is horizontal
    // only, so the chip's height comes from its content.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(backgroundColor)
            .clickable(onClick = onClick)
            .padding(12.dp, 0.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Rich text takes priority: when it has any parts, flair.text is ignored. When both
            // are null or empty, the chip has no children but stays clickable.
            when {
                !richTextList.isNullOrEmpty() -> {
                    richTextList.forEach { richtext ->
                        // no spacing after the last part
                        val end =
                            if (richTextList.indexOf(richtext) == richTextList.size - 1) 0.dp else 2.dp
                        // Only parts typed exactly "text" become Text. Every other type is drawn
                        // as a 14dp image from the part's url. A null text or url falls back to an
                        // empty string.
                        if (richtext.type == "text") {
                            Text(
                                text = richtext.text?.reduceAmp() ?: "",
                                modifier = Modifier
                                    .padding(end = end),
                                color = textColor,
                                overflow = TextOverflow.Ellipsis,
                                style = MaterialTheme.typography.body2
                            )
                        } else {
                            // The placeholder and error drawables are the same, so a failed load
                            // looks the same as one still loading.
                            AsyncImage(
                                model = ImageRequest.Builder(LocalContext.current)
                                    .data(richtext.url?.reduceAmp() ?: "")
                                    .placeholder(R.drawable.holder_round)
                                    .error(R.drawable.holder_round)
                                    .build(),
                                contentDescription = "",
                                modifier = Modifier
                                    .padding(end = end)
                                    .size(14.dp)

                            )
                        }
                    }
                }

                !text.isNullOrEmpty() -> {
                    Text(
                        text = text.reduceAmp(),
                        color = textColor,
                        overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.typography.body2
                    )
                }
            }
        }
    }
}

/**
 * The whole row, icons and label together, is faded to 38% opacity. Its ripple is clipped to 8dp
 * corners, and the 12 by 6dp padding sits inside the tap area.
 */
@Composable
fun FlairSelector(
    modifier: Modifier = Modifier,
    onSelect: () -> Unit
) {

    Row(
        modifier = modifier
            .alpha(0.38f)
            .clip(RoundedCornerShape(8.dp))
            .clickable(onClick = onSelect)
            .padding(12.dp, 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // All three children share the onSurface tint, so together with the alpha above they read
        // as one dimmed control.
        Icon(
            painter = painterResource(id = R.drawable.ic_label),
            contentDescription = "",
            tint = MaterialTheme.colors.onSurface
        )
        Text(
            text = stringResource(id = R.string.post_add_flair),
            modifier = Modifier.padding(start = 8.dp),
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.caption
        )
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_right),
            contentDescription = "",
            modifier = Modifier.padding(start = 8.dp),
            tint = MaterialTheme.colors.onSurface
        )
    }
}
