/*
 * Shows a user's overflow dropdown with share, block-user and report entries, plus a report dialog
 * with a text field. Share and block run their callback and then close the menu right away. Report
 * only sets local state, so the menu stays open until the dialog ends. Both ways out of the dialog
 * hide it and then call onDismissRequest.
 */
package com.gartevia.reddit.presentation.userdetail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.gartevia.reddit.R
import com.gartevia.reddit.core.config.LocalConfig
import com.gartevia.reddit.widget.custom.MoreItem

@Composable
fun UserDetailMoreOption(
    expanded: Boolean,
    onBlock: () -> Unit,
    onShare: () -> Unit,
    onReport: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    // The login state is read but does not gate any menu item.
    LocalConfig(LocalContext.current).isLogin()
    // Remembered here rather than derived from expanded, so the dialog's visibility is independent
    // of whether the menu is still shown.
    var showReportDialog by remember {
        mutableStateOf(false)
    }
    // The minimum width of 200dp keeps the menu from shrinking to its shortest title.
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = {
            onDismissRequest()
        },
        modifier = Modifier
            .widthIn(min = 200.dp)
            .background(MaterialTheme.colorScheme.surface),
    ) {
        val shareMenu = stringResource(R.string.common_share)
        MoreItem(
            title = shareMenu,
            onClick = {
                onShare()
                onDismissRequest()
            }
        )

        val blockMenu = stringResource(R.string.common_block_user)
        MoreItem(
            title = blockMenu,
            onClick = {
                onBlock()
                onDismissRequest()
            }
        )

        val reportMenu = stringResource(R.string.common_report)
        // Unlike the other items, this does not call onReport or onDismissRequest; both wait for
        // the dialog's confirm button.
        MoreItem(
            title = reportMenu,
            onClick = {
                showReportDialog = true
            }
        )
    }

    // Composed outside the DropdownMenu block, so the dialog does not depend on the menu's content
    // being composed.
    if (showReportDialog) {
        ReportDialog(
            onConfirm = {
                onReport()
                showReportDialog = false
                onDismissRequest()
            },
            onCancel = {
                showReportDialog = false
                onDismissRequest()
            }
        )
    }
}

@Composable
private fun ReportDialog(
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
) {
    // Remembered inside ReportDialog, so the typed text is dropped when showReportDialog turns
    // false, and each new dialog starts with an empty field.
    var content by remember { mutableStateOf("") }
    // Back press or an outside tap goes through onCancel, so it behaves exactly like the cancel
    // button.
    AlertDialog(
        onDismissRequest = {
            onCancel()
        },
        confirmButton = {
            Text(
                text = stringResource(R.string.common_report),
                modifier = Modifier
                    .clip(RoundedCornerShape(4))
                    .clickable {
                        // Clip comes before clickable so the ripple has rounded corners (4
                        // percent), and padding comes after it so the padded area also takes taps.
                        onConfirm()
                    }
                    .padding(horizontal = 16.dp, vertical = 6.dp)
            )
        },
        dismissButton = {
            Text(
                text = stringResource(R.string.common_cancel),
                modifier = Modifier
                    .clip(RoundedCornerShape(4))
                    .clickable {
                        onCancel()
                    }
                    .padding(horizontal = 16.dp, vertical = 6.dp)
            )
        },
        title = {
            Text(stringResource(R.string.common_report))
        },
        text = {
            OutlinedTextField(
                value = content,
                onValueChange = {
                    content = it
                }
            )
        },
    )
}
