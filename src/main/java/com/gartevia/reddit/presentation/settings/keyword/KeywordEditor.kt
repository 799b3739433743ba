/*
 * Renders a rounded single-line input with an add icon at its right end for entering a keyword,
 * and holds no text state of its own. The caller owns the text: it passes the current keyword in
 * and gets each edit back through onInputChange, then redraws with the new value. A keyword is
 * handed to onAdd either by the keyboard's Done action or by tapping the icon, and only the icon
 * path filters out blank input.
 */
package com.gartevia.reddit.presentation.settings.keyword

import com.gartevia.reddit.core.theme.textCommentAuthor
import com.gartevia.reddit.core.theme.card
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.gartevia.reddit.R
import com.gartevia.reddit.ext.rippleClickable

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun KeywordEditor(
    modifier: Modifier = Modifier,
    keyword: String,
    onInputChange: (String) -> Unit,
    onAdd: (String) -> Unit,
) {
    // The controller can be null when no software keyboard is available, so it is only used
    // through a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    // CenterEnd alignment is what puts the add icon at the right edge, on top of the full-width
    // text field.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(60.dp)
            .clip(RoundedCornerShape(24.dp))
            .background(MaterialTheme.colors.card),
        contentAlignment = Alignment.CenterEnd
    ) {
        // The 60dp end padding keeps typed text from running under the icon, which sits 18dp from
        // the edge.
        BasicTextField(
            value = keyword,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 18.dp,
                    end = 60.dp
                ),
            onValueChange = {
                onInputChange(it)
            },
            textStyle = MaterialTheme.typography.body1.copy(color = MaterialTheme.colors.onSurface),
            keyboardActions = KeyboardActions(onDone = {
                onAdd(keyword)
                keyboardController?.hide()
            }),
            maxLines = 1,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
            decorationBox = { innerTextField ->
                Box {
                    // The hint shows only for a truly empty string, so a single space already
                    // hides it.
                    if (keyword.isEmpty()) {
                        Text(
                            stringResource(id = R.string.keyword_settings_add_hint),
                            color = MaterialTheme.colors.textCommentAuthor,
                            style = MaterialTheme.typography.body1
                        )
                    }
                    // The field is drawn after the hint, so the cursor and text sit on top of it
                    // in the Box.
                    innerTextField()
                }
            }
        )
        Icon(
            painter = painterResource(id = R.drawable.ic_add),
            contentDescription = "",
            tint = MaterialTheme.colors.primary,
            modifier = Modifier
                .padding(end = 18.dp)
                .rippleClickable(false) {
                    // Only space characters are removed for this check, so "  " becomes "" and is
                    // ignored, while " a " becomes "a" and passes. The untrimmed " a " is what
                    // reaches onAdd.
                    if (keyword.replace(" ", "").isNotEmpty()) {
                        onAdd(keyword)
                    }
                }
        )
    }
}
