/*
 * Renders the overflow menu for one comment and turns each chosen item into a call on the given
 * CommentMoreOptionListener. Each item then closes the menu through onDismissRequest. Save shows
 * only for a logged-in user, and Delete only when createdByMe(context) returns true. The Save and
 * Translate labels flip with the comment's current state. Delete sets a local flag that shows a
 * confirmation dialog, and onDelete is called only from that dialog's Yes button.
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

import com.zalveno.araw.models.Comment
import com.gartevia.reddit.R
import com.gartevia.reddit.core.config.LocalConfig
import com.gartevia.reddit.data.vo.wrap.RedditComment
import com.gartevia.reddit.ext.createdByMe
import com.gartevia.reddit.widget.custom.MoreItem

@Composable
fun CommentMoreOption(
    expanded: Boolean,
    redditComment: RedditComment,
    moreOptionListener: CommentMoreOptionListener,
    onDismissRequest: () -> Unit,
) {
    val isLogin = LocalConfig(LocalContext.current).isLogin()
    // redditComment.content must be a Comment; any other type makes this cast throw
    // ClassCastException.
    val content = redditComment.content as Comment
    // remember keeps the dialog flag across recompositions; it starts false whenever this
    // composable enters composition.
    var showConfirmDialog by remember { mutableStateOf(false) }
    val context = LocalContext.current
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismissRequest,
        modifier = Modifier
            .widthIn(min = 200.dp)
            .background(MaterialTheme.colorScheme.background)
    ) {
        if (isLogin) {
            MoreItem(
                if (content.isSaved) {
                    stringResource(id = R.string.common_card_unsave)
                } else {
                    stringResource(id = R.string.common_card_save)
                }
            ) {
                moreOptionListener.onSave(redditComment)
                onDismissRequest()
            }
        }
        MoreItem(
            if (redditComment.showingTranslate) {
                stringResource(id = R.string.common_card_untranslate)
            } else {
                stringResource(id = R.string.common_card_translate)
            }
        ) {
            // This is the same flag that picked the label, so the action always matches the text
            // the user tapped.
            if (redditComment.showingTranslate) {
                moreOptionListener.onUnTranslate(redditComment)
            } else {
                moreOptionListener.onTranslate(redditComment)
            }
            onDismissRequest()
        }
        MoreItem(stringResource(R.string.common_card_share)) {
            moreOptionListener.onShare(redditComment)
            onDismissRequest()
        }
        if (content.createdByMe(context)) {
            MoreItem(stringResource(id = R.string.common_card_delete)) {
                // The menu is not dismissed here, because the dialog is composed inside the menu
                // content; closing the menu first would also remove the dialog.
                showConfirmDialog = true
            }
        }

        if (showConfirmDialog) {
            // Dismissing the dialog from outside only hides the dialog and leaves the menu open;
            // the Yes and No buttons also close the menu.
            AlertDialog(onDismissRequest = {
                showConfirmDialog = false
            }, confirmButton = {
                Text(
                    text = stringResource(id = R.string.common_yes),
                    modifier = Modifier
                        .clip(RoundedCornerShape(4.dp))
                        .clickable {
                            // The listener is called before the flag is cleared and the menu is
                            // closed, so it runs while the menu is still shown.
                            moreOptionListener.onDelete(redditComment)
                            showConfirmDialog = false
                            onDismissRequest()
                        }
                        .padding(horizontal = 16.dp, vertical = 6.dp)
                )
            }, dismissButton = {
                Text(
                    text = stringResource(id = R.string.common_no),
                    modifier = Modifier
                        .clip(RoundedCornerShape(4.dp))
                        .clickable {
                            showConfirmDialog = false
                            onDismissRequest()
                        }
                        .padding(horizontal = 16.dp, vertical = 6.dp)
                )
            }, title = {
                Text(text = stringResource(id = R.string.common_card_delete))
            }, text = {
                Text(text = stringResource(id = R.string.common_card_delete_confirm))
            })
        }
    }
}
