/*
 * Shows a rounded sheet for adding a link, with a header row (close icon, centred title, Done
 * action) above a title field and a link field. Both inputs live as saveable state in
 * AddLinkDialog and are passed down to the private Title and Link fields, which report each edit
 * back through onInputChange. Done only becomes active once both strings are non-empty; tapping it
 * hands them to onAdd and then calls onClose. When it first appears, the dialog focuses the title
 * field and raises the soft keyboard.
 */
package com.gartevia.reddit.widget.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.gartevia.reddit.R
import com.gartevia.reddit.ext.rippleClickable
import kotlinx.coroutines.delay

/**
 * The caller decides when the dialog is shown and removed; this composable only reports a result
 * through onAdd and asks to be dismissed through onClose.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun AddLinkDialog(
    onAdd: (title: String, link: String) -> Unit,
    onClose: () -> Unit
) {
    // Remembered so the same requester survives recompositions; it is attached to the Title field
    // below and used by the launch effect.
    val focusRequester = remember { FocusRequester() }
    // Can be null when no keyboard controller is available, hence the safe call in the effect.
    val keyboardController = LocalSoftwareKeyboardController.current

    // rememberSaveable keeps typed text across configuration changes, not just recompositions.
    var title by rememberSaveable { mutableStateOf("") }
    var link by rememberSaveable { mutableStateOf("") }
    // Recomputed on every recomposition, e.g. title "Docs" with link "" gives false, and filling
    // the link flips it to true.
    val canAdd = title.isNotEmpty() && link.isNotEmpty()

    // Focus the title field, then bring up the keyboard once focus has settled.
    LaunchedEffect(focusRequester) {
        // Keyed on the remembered requester, so this runs once when the dialog enters composition
        // rather than on each keystroke.
        focusRequester.requestFocus()
        delay(100)
        keyboardController?.show()
    }

    // imePadding lifts the content above the soft keyboard so both fields stay visible while
    // typing.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colors.surface)
            .imePadding()
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .height(60.dp)
                .padding(horizontal = 18.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Closing here never calls onAdd, so anything typed is dropped.
            Icon(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = "",
                modifier = Modifier.rippleClickable(false) { onClose() },
                tint = MaterialTheme.colors.onSurface
            )
            // weight(1f) takes all width left between the icon and Done, which centres the heading
            // in that gap.
            Row(
                Modifier.weight(1f),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = R.string.detail_reply_add_link_title),
                    color = MaterialTheme.colors.onSurface,
                    style = MaterialTheme.typography.subtitle1
                )
            }

            // Both branches clip to the same shape, so Done keeps its size; only the enabled
            // branch adds a click handler.
            val doneModifier = if (canAdd) {
                Modifier
                    .clip(RoundedCornerShape(4.dp))
                    .clickable {
                        // onAdd runs before onClose, so the caller gets the values before the
                        // dialog is asked to go away.
                        onAdd(title, link)
                        onClose()
                    }
            } else {
                Modifier.clip(RoundedCornerShape(4.dp))
            }
            // Half alpha marks Done as disabled while either field is empty.
            Text(
                text = stringResource(id = R.string.detail_reply_add_link_done),
                modifier = doneModifier.padding(horizontal = 10.dp, vertical = 4.dp),
                color = MaterialTheme.colors.primary.copy(alpha = if (canAdd) 1f else 0.5f),
                style = MaterialTheme.typography.subtitle1
            )
        }
        // Carries the focus requester, making this the field that gets initial focus.
        Title(
            modifier = Modifier
                .focusRequester(focusRequester)
                .padding(start = 18.dp, top = 12.dp, end = 18.dp),
            text = title,
            onInputChange = {
                title = it
            }
        )

        Link(
            modifier = Modifier.padding(18.dp),
            text = link,
            onInputChange = {
                link = it
            }
        )
    }
}

/**
 * Link field on a background-coloured rounded panel at least 132dp tall, showing a hint while
 * empty.
 */
@Composable
private fun Link(
    modifier: Modifier = Modifier,
    text: String,
    onInputChange: (String) -> Unit
) {
    BasicTextField(
        value = text,
        onValueChange = { onInputChange(it) },
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 132.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colors.background)
            .padding(horizontal = 15.dp, vertical = 12.dp),
        textStyle = MaterialTheme.typography.body2.copy(color = MaterialTheme.colors.onBackground),
        decorationBox = { innerTextField ->
            Box {
                // The hint is drawn under the inner field in the same Box and disappears on the
                // first typed character.
                if (text.isEmpty()) {
                    Text(
                        text = stringResource(id = R.string.detail_reply_add_link_link_hint),
                        color = MaterialTheme.colors.onBackground,
                        style = MaterialTheme.typography.body2
                    )
                }
                innerTextField()
            }
        }
    )
}

/**
 * Title field with no panel of its own; its hint uses subtitle2 while typed text uses body1.
 */
@Composable
private fun Title(
    modifier: Modifier = Modifier,
    text: String,
    onInputChange: (String) -> Unit
) {
    BasicTextField(
        value = text,
        onValueChange = { onInputChange(it) },
        modifier = modifier.fillMaxWidth(),
        textStyle = MaterialTheme.typography.body1.copy(color = MaterialTheme.colors.onBackground),
        decorationBox = { innerTextField ->
            Box {
                if (text.isEmpty()) {
                    Text(
                        text = stringResource(id = R.string.detail_reply_add_link_title_hint),
                        color = MaterialTheme.colors.onBackground,
                        style = MaterialTheme.typography.subtitle2
                    )
                }
                innerTextField()
            }
        }
    )
}
