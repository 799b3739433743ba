/*
 * Adds a Report item to a dropdown menu that opens a popup with a text field for the report
 * reason. The menu item and the popup share the flag cPopup. The item's click sets it true, and
 * the dismiss action and both popup buttons set it false. The reason text lives in saveable state
 * owned by UserDetailMoreOption and is passed to ReportReasonPopup, which writes each edit back
 * into it.
 */
package com.gartevia.reddit.presentation.userdetail

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Report
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.gartevia.reddit.R

@Composable
fun UserDetailMoreOption() {
    // The menu item and the popup both read and write this one state object, so they stay in step.
    val cPopup = visiblePopupState

    val onDismissPopup = { cPopup.value = false }

    // rememberSaveable keeps the typed reason across recomposition and saved-state restore.
    // Closing the popup never clears it, so reopening shows the last text.
    val reason = rememberSaveable { mutableStateOf("") }
    if (cPopup.value) {
        PopupMessage(
            onDismiss = onDismissPopup,
            title = stringResource(R.string.title_action_report),
            content = { ReportReasonPopup(reason) },
            positiveButton = {
                PopupPositiveButton(
                    stringResource(R.string.common_report),
                    onClick = onDismissPopup,
                )
            },
            negativeButton = {
                PopupPositiveButton(stringResource(R.string.common_cancel), onClick = onDismissPopup)
            },
        )
    }
    // The item is emitted whatever the flag holds, so it stays in the menu while the popup is
    // open.
    EvenSpreadDropdownMenuItem(
        Icons.Rounded.Report,
        title = stringResource(R.string.title_action_report),
        onClick = {
            cPopup.value = true
        },
    )
}

@Composable
private fun ReportReasonPopup(reason: MutableState<String>) {
    TextField(
        value = reason.value,
        modifier = Modifier.fillMaxWidth(),
        label = @Composable {
            Text(
                stringResource(R.string.common_hint_report_reason),
            )
        },
        onValueChange = {
            reason.value = it
        },
    )
}
