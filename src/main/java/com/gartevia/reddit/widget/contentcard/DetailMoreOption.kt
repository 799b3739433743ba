/*
 * Builds the overflow dropdown for a submission's detail view, with actions that depend on login
 * state, submission type and whether the current user wrote the post. Each item calls a
 * DetailMoreOptionListener callback and then onDismissRequest, so the menu closes after the
 * action. Delete is the exception: it only sets a remembered flag that shows a confirmation
 * dialog, and only that dialog's confirm button calls onDelete. The caller owns menu visibility
 * through expanded and onDismissRequest.
 */
package com.gartevia.reddit.widget.contentcard

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.MaterialTheme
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
import com.gartevia.reddit.data.vo.SubmissionType
import com.gartevia.reddit.data.vo.wrap.RedditSubmission
import com.gartevia.reddit.ext.createdByMe
import com.gartevia.reddit.ext.type
import com.gartevia.reddit.widget.custom.MoreItem

@Composable
fun DetailMoreOption(
    expanded: Boolean,
    redditSubmission: RedditSubmission,
    moreOptionListener: DetailMoreOptionListener,
    onDismissRequest: () -> Unit
) {
    val context = LocalContext.current
    val content = redditSubmission.content
    // Read on every recomposition; it gates save, hide, spoiler, NSFW and delete, while translate
    // and share stay visible to logged-out users.
    val isLogin = LocalConfig(context).isLogin()

    // Declared outside the DropdownMenu content so the flag keeps its value across recompositions
    // of the menu items.
    var showConfirmDialog by remember { mutableStateOf(false) }

    DropdownMenu(
        expanded = expanded,
        onDismissRequest = { onDismissRequest() },
        modifier = Modifier
            .widthIn(min = 200.dp)
            .background(MaterialTheme.colorScheme.background)
    ) {
        if (isLogin) {
            // The label flips on content.isSaved, but onSave takes no argument, so the listener
            // must work out whether to save or unsave.
            MoreItem(
                title = if (content.isSaved) stringResource(R.string.common_card_unsave) else stringResource(
                    R.string.common_card_save
                ),
                onClick = {
                    moreOptionListener.onSave()
                    onDismissRequest()
                }
            )
        }
        if (isLogin) {
            MoreItem(
                title = if (content.isHidden) stringResource(R.string.common_card_unhide) else stringResource(
                    R.string.common_card_hide
                ),
                onClick = {
                    moreOptionListener.onHide()
                    onDismissRequest()
                }
            )
        }

        // showingTranslate picks both the label and the callback: true shows untranslate and calls
        // onUnTranslate, false shows translate and calls onTranslate.
        MoreItem(
            title = if (redditSubmission.showingTranslate) stringResource(R.string.common_card_untranslate) else
                stringResource(R.string.common_card_translate)
        ) {
            if (redditSubmission.showingTranslate) {
                moreOptionListener.onUnTranslate()
            } else {
                moreOptionListener.onTranslate()
            }
            onDismissRequest()
        }

        // The whole wrapper is passed, not just content, so the listener gets the translate state
        // too.
        MoreItem(
            title = stringResource(R.string.common_card_share)
        ) {
            moreOptionListener.onShare(redditSubmission)
            onDismissRequest()
        }

        // Only submissions whose type() is VIDEO get a download entry; every other type omits it.
        if (content.type() == SubmissionType.VIDEO) {
            MoreItem(
                title = stringResource(R.string.common_card_download)
            ) {
                moreOptionListener.onDownload(redditSubmission)
                onDismissRequest()
            }
        }

        // The spoiler, NSFW and delete items each repeat the same login and authorship check with
        // the current context.
        if (isLogin && content.createdByMe(LocalContext.current)) {
            MoreItem(
                title = if (content.isSpoiler) stringResource(R.string.common_card_unmark_spoiler) else
                    stringResource(R.string.common_card_mark_spoiler)
            ) {
                moreOptionListener.onMarkAsSpoiler()
                onDismissRequest()
            }
        }
        if (isLogin && content.createdByMe(LocalContext.current)) {
            MoreItem(
                title = if (content.over18) stringResource(R.string.common_card_unmark_nsfw) else
                    stringResource(R.string.common_card_mark_nsfw)
            ) {
                moreOptionListener.onMarkAsNsfw()
                onDismissRequest()
            }
        }
        if (isLogin && content.createdByMe(LocalContext.current)) {
            MoreItem(
                title = stringResource(R.string.common_card_delete)
            ) {
                // onDismissRequest is not called here, so the menu stays expanded while the
                // confirmation dialog is open.
                showConfirmDialog = true
            }
        }

        // The dialog is composed inside the menu content, so it appears only while this menu's
        // content is being composed.
        if (showConfirmDialog) {
            AlertDialog(
                onDismissRequest = { showConfirmDialog = false },
                confirmButton = {
                    Text(
                        text = stringResource(R.string.common_yes),
                        modifier = Modifier
                            .clip(RoundedCornerShape(4.dp))
                            .clickable {
                                // Order matters: the delete request fires first, then the flag is
                                // cleared so the dialog closes, then the caller is told to close
                                // the menu.
                                moreOptionListener.onDelete()
                                showConfirmDialog = false
                                onDismissRequest()
                            }
                            .padding(horizontal = 16.dp)
                    )
                },
                dismissButton = {
                    Text(
                        text = stringResource(R.string.common_no),
                        modifier = Modifier
                            .clip(RoundedCornerShape(4.dp))
                            .clickable {
                                // "No" closes both the dialog and the menu. Tapping outside the
                                // dialog runs its own onDismissRequest, which clears only the flag
                                // and leaves the menu open.
                                showConfirmDialog = false
                                onDismissRequest()
                            }
                            .padding(horizontal = 16.dp)
                    )
                },
                title = {
                    Text(text = stringResource(R.string.common_card_delete))
                },
                text = {
                    Text(text = "Are you sure to delete this post?")
                }
            )
        }
    }
}
