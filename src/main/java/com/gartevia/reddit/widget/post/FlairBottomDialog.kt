/*
 * A bottom sheet in Compose for picking a post flair. FlairBottomDialog keeps the current choice
 * in remembered state and draws a close header above a lazy list. It updates that state on each
 * tap and then passes the tap to the caller. FlairList puts a null entry, meaning no flair, ahead
 * of the given flairs. FlairItem draws each entry as a rounded chip, filled when selected and
 * outlined otherwise, and shows rich-text segments and small icons when present or plain text
 * otherwise.
 */
package com.gartevia.reddit.widget.post

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.graphics.toColorInt
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.zalveno.araw.models.Flair
import com.gartevia.reddit.R
import com.gartevia.reddit.ext.reduceAmp
import com.gartevia.reddit.ext.rippleClickable
import com.gartevia.reddit.widget.custom.CommonHeader
import timber.log.Timber

@Composable
fun FlairBottomDialog(
    flairList: List<Flair>,
    flair: Flair?,
    onClose: () -> Unit,
    onSelect: (Flair?) -> Unit,
) {
    // remember has no key, so the flair argument is read only on first composition; a later,
    // different flair passed in does not reset the highlighted entry.
    val currentSelectedFlair = remember { mutableStateOf(flair) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.background)
    ) {
        Header(onClose = onClose)
        FlairList(
            list = flairList,
            flair = currentSelectedFlair.value,
        ) {
            // The local state is set before the callback so the highlight moves on this tap;
            // nothing here closes the sheet, which is left to onClose or the caller.
            currentSelectedFlair.value = it
            onSelect.invoke(it)
        }
    }
}

@Composable
private fun FlairList(
    list: List<Flair>,
    flair: Flair?,
    onSelect: (Flair?) -> Unit
) {
    // A leading null entry stands for "no flair"
    val flairs =
        mutableListOf<Flair?>().apply {
            // The null entry sits at index 0, so "none" is always the first row, and with a null
            // flair argument it is the selected one.
            add(null)
            addAll(list)
        }

    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        items(flairs.size) { index ->
            val item = flairs[index]
            // Selection uses equality against the current choice, so only entries equal to it are
            // drawn filled.
            FlairItem(
                flair = item,
                selected = item == flair,
            ) {
                onSelect.invoke(it)
            }
        }
    }
}

@Composable
private fun FlairItem(
    flair: Flair?,
    selected: Boolean,
    onSelect: (Flair?) -> Unit
) {
    Timber.i("$flair")

    val richTexts = flair?.richText
    // Only the null entry has no text here, so it shows the "none" string resource instead.
    val text = flair?.text ?: stringResource(id = R.string.post_flair_none)
    // An empty or missing background color string falls back to the theme primary color; otherwise
    // the string is parsed with toColorInt.
    val background =
        if (flair?.backgroundColor.isNullOrEmpty()) MaterialTheme.colors.primary
        else Color(flair!!.backgroundColor.toColorInt())
    // Flairs with their own background use white text when textColor is "light" and black for any
    // other value; flairs without one use the theme onPrimary color.
    var textColor =
        if (flair?.backgroundColor.isNullOrEmpty()) MaterialTheme.colors.onPrimary
        else if (flair!!.textColor == "light") Color.White
        else Color.Black
    // Unselected items only outline the flair, so their content takes the flair color
    if (!selected) {
        // For example, an unselected flair with a red background draws red text inside a red
        // border at 38% alpha, with no fill.
        textColor = background
    }

    // clickable comes after clip so the ripple stays inside the rounded shape, and the inner
    // padding after it keeps that padding inside the touch area.
    Row(
        modifier = if (selected) {
            Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(background)
        } else {
            Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .clip(RoundedCornerShape(8.dp))
                .border(
                    width = 1.dp,
                    color = background.copy(.38f),
                    shape = RoundedCornerShape(8.dp)
                )
        }
            .clickable { onSelect.invoke(flair) }
            .padding(horizontal = 12.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Three paths: a non-empty richText list draws its segments, while an empty list or a
            // null one falls back to plain text.
            richTexts?.let {
                if (richTexts.isNotEmpty()) {
                    richTexts.forEach { richText ->
                        val paddingEnd =
                            if (richTexts.indexOf(richText) == richTexts.size - 1) 0.dp else 2.dp
                        // Only type "text" is drawn as text; every other type is loaded from its
                        // url as a 14dp image, with a round placeholder shown while loading or on
                        // error.
                        if (richText.type == "text") {
                            Text(
                                modifier = Modifier.padding(end = paddingEnd),
                                style = MaterialTheme.typography.body1,
                                text = richText.text?.reduceAmp() ?: "",
                                color = textColor,
                                overflow = TextOverflow.Ellipsis,
                            )
                        } else {
                            AsyncImage(
                                model = ImageRequest.Builder(LocalContext.current)
                                    .data(richText.url?.reduceAmp() ?: "")
                                    .placeholder(R.drawable.holder_round)
                                    .error(R.drawable.holder_round)
                                    .build(),
                                contentDescription = "",
                                modifier = Modifier
                                    .padding(end = paddingEnd)
                                    .size(14.dp),
                            )
                        }
                    }
                } else if (text.isNotEmpty()) {
                    Text(
                        text = text.reduceAmp(),
                        style = MaterialTheme.typography.body1,
                        color = textColor,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            } ?: run {
                if (text.isNotEmpty()) {
                    Text(
                        text = text.reduceAmp(),
                        style = MaterialTheme.typography.body1,
                        color = textColor,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
        }
    }
}

@Composable
private fun Header(onClose: () -> Unit) {
    CommonHeader(
        Modifier.padding(10.dp),
        0.dp
    ) {
        // A 54dp box with 14dp padding on each side leaves a 26dp glyph inside a larger tap
        // target.
        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = "",
            modifier = Modifier
                .size(54.dp)
                .padding(14.dp)
                .rippleClickable(false) { onClose.invoke() },
            tint = MaterialTheme.colors.onBackground,
        )
        Text(
            modifier = Modifier.padding(start = 4.dp),
            text = stringResource(id = R.string.post_flair_title),
            style = MaterialTheme.typography.h6,
            color = MaterialTheme.colors.onBackground
        )
    }
}
