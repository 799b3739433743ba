/*
 * Builds the overflow menu for a submission card. Each menu item forwards the submission to one
 * MoreOptionListener callback and then closes the menu through onDismissRequest. Delete and Report
 * work differently: they set a remembered flag that opens a dialog, and that dialog's callbacks
 * call the listener, clear the flag and close the menu. Which items appear depends on login state,
 * whether the content is a video, and whether the current user created it.
 */
package com.gartevia.reddit.widget.contentcard

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.gartevia.reddit.R
import com.gartevia.reddit.core.config.LocalConfig
import com.gartevia.reddit.data.vo.SubmissionType
import com.gartevia.reddit.data.vo.wrap.RedditSubmission
import com.gartevia.reddit.ext.createdByMe
import com.gartevia.reddit.ext.type
import com.gartevia.reddit.widget.custom.MoreItem

@Composable
fun MoreOption(expanded: Boolean, redditSubmission: RedditSubmission, moreOptionListener: MoreOptionListener, onDismissRequest: () -> Unit) {
    val content = redditSubmission.content
    // Read on every recomposition; this one flag gates the save, hide and delete items.
    val isLogin = LocalConfig(LocalContext.current).isLogin()
    // Both dialog flags are remembered in MoreOption, so they outlive the menu's own content. Each
    // dialog callback must reset its flag, or the dialog would show again the next time the menu
    // opens.
    val showConfirmDialog = remember {
        mutableStateOf(false)
    }
    val showReportDialog = remember {
        mutableStateOf(false)
    }

    DropdownMenu(
        expanded = expanded,
        onDismissRequest = { onDismissRequest() },
        modifier = Modifier
            .widthIn(min = 200.dp)
            .background(MaterialTheme.colorScheme.surface),
    ) {
        if (isLogin) {
            // The label follows isSaved, but the same onSave callback fires in both cases, so the
            // listener must work out whether this is a save or an unsave.
            MoreItem(if (content.isSaved) stringResource(R.string.common_card_unsave) else stringResource(R.string.common_card_save)) {
                moreOptionListener.onSave(redditSubmission)
                onDismissRequest()
            }
        }
        if (isLogin) {
            MoreItem(if (content.isHidden) stringResource(R.string.common_card_unhide) else stringResource(R.string.common_card_hide)) {
                moreOptionListener.onHide(redditSubmission)
                onDismissRequest()
            }
        }
        // Shown whether or not the user is logged in. With showingTranslate true, the label reads
        // untranslate and onUnTranslate is called; otherwise onTranslate is called.
        MoreItem(if (redditSubmission.showingTranslate) stringResource(R.string.common_card_untranslate) else stringResource(R.string.common_card_translate)) {
            if (redditSubmission.showingTranslate) {
                moreOptionListener.onUnTranslate(redditSubmission)
            } else {
                moreOptionListener.onTranslate(redditSubmission)
            }
            onDismissRequest()
        }
        MoreItem(stringResource(R.string.common_card_share)) {
            moreOptionListener.onShare(redditSubmission)
            onDismissRequest()
        }
        // Only content whose type() is VIDEO offers a download.
        if (content.type() == SubmissionType.VIDEO) {
            MoreItem(stringResource(R.string.common_card_download)) {
                moreOptionListener.onDownload(redditSubmission)
                onDismissRequest()
            }

        }
        // Both conditions must hold: a logged-out user never sees delete, even on their own
        // content.
        if (isLogin && content.createdByMe(LocalContext.current)) {
            MoreItem(stringResource(R.string.common_card_delete)) {
                // Unlike the other items, this does not call onDismissRequest. The dialogs are
                // composed inside the menu content, so closing the menu here would remove the
                // dialog before it could be answered.
                showConfirmDialog.value = true
            }
        }
        MoreItem(stringResource(R.string.common_block_user)) {
            moreOptionListener.onBlock(redditSubmission)
            onDismissRequest()
        }
        MoreItem(stringResource(R.string.common_report)) {
            // Leaves the menu open for the same reason as delete, so the report dialog stays
            // composed.
            showReportDialog.value = true
        }
        if (showConfirmDialog.value) {
            // Confirming and cancelling both clear the flag and close the menu. Only confirming
            // reaches onDelete.
            ConfirmDialog(onConfirm = {
                moreOptionListener.onDelete(redditSubmission)
                showConfirmDialog.value = false
                onDismissRequest()
            }, onCancel = {
                showConfirmDialog.value = false
                onDismissRequest()
            })
        }
        if (showReportDialog.value) {
            // The prefixed subreddit name is passed in so the first report reason can name it.
            ReportDialog(subredditName = content.subredditNamePrefixed, onReport = {
                moreOptionListener.onReport(redditSubmission)
                showReportDialog.value = false
                onDismissRequest()
            }, onCancel = {
                showReportDialog.value = false
                onDismissRequest()
            })
        }
    }
}

/**
 * Shows a yes/no delete confirmation. A tap outside the dialog or a back press goes through
 * onDismissRequest to onCancel, so it acts exactly like pressing No. The buttons are clickable
 * Text items, clipped before clickable so the ripple keeps the rounded corners.
 */
@Composable
private fun ConfirmDialog(
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
) {
    AlertDialog(onDismissRequest = { onCancel() }, confirmButton = {
        Text(
            stringResource(R.string.common_yes),
            modifier = Modifier
                .clip(RoundedCornerShape(4.dp))
                .clickable { onConfirm() }
                .padding(horizontal = 16.dp, vertical = 6.dp)
        )
    }, dismissButton = {
        Text(
            stringResource(R.string.common_no),
            modifier = Modifier
                .clip(RoundedCornerShape(4.dp))
                .clickable { onCancel() }
                .padding(horizontal = 16.dp, vertical = 6.dp)
        )
    }, title = {
        Text(stringResource(R.string.common_card_delete))
    }, text = {
        Text(stringResource(R.string.common_hint_delete_confirm))
    })

}

/**
 * Shows a single-choice list of report reasons. The choice lives only in local state, and onReport
 * takes no arguments, so the chosen reason is not passed out of this composable.
 */
@Composable
private fun ReportDialog(
    subredditName: String,
    onReport: () -> Unit,
    onCancel: () -> Unit,
) {
    // The first reason is the break-rules text plus a space plus the name. For example, with
    // subredditName "r/foo" it ends in " r/foo".
    val reasons = listOf(
        stringResource(R.string.common_hint_report_reason_break_rules) + " " + subredditName,
        stringResource(R.string.common_hint_report_reason_spam),
        stringResource(R.string.common_hint_report_reason_misinformation),
        stringResource(R.string.common_hint_report_reason_abusive),
        stringResource(R.string.common_hint_report_reason_other)
    )
    // Starts on the first reason. Selection is tracked by the reason's text, not its index.
    var selected by remember {
        mutableStateOf(reasons[0])
    }
    AlertDialog(onDismissRequest = { onCancel() }, confirmButton = {
        Text(
            stringResource(R.string.common_report),
            modifier = Modifier
                .clip(RoundedCornerShape(4.dp))
                .clickable { onReport() }
                .padding(horizontal = 16.dp, vertical = 6.dp)
        )
    }, dismissButton = {
        Text(
            stringResource(R.string.common_cancel),
            modifier = Modifier
                .clip(RoundedCornerShape(4.dp))
                .clickable { onCancel() }
                .padding(horizontal = 16.dp, vertical = 6.dp)
        )
    }, title = {
        Text(stringResource(R.string.common_report))
    }, text = {
        Column {
            // Because the match is by string equality, two reasons with identical text would both
            // show as selected.
            for (reason in reasons) {
                // The whole row is selectable, so tapping the label selects the reason just as
                // tapping the radio button does.
                Row(
                    Modifier
                        .fillMaxWidth()
                        .selectable(selected = (reason == selected), onClick = { selected = reason })
                        .padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Has the same onClick as the row, so either tap target sets the same state.
                    RadioButton(selected = (reason == selected), onClick = { selected = reason })
                    Text(
                        text = reason,
                        modifier = Modifier.padding(start = 16.dp, top = 8.dp),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.titleSmall
                    )
                }
            }
        }
    })

}
