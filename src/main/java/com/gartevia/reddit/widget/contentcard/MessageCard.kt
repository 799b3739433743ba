/*
 * Renders one inbox message as a Compose card with a per-card overflow menu. MessageCard picks a
 * background from the unread flag and dispatches on message.type to PostReply, UserMention or
 * PrivateMessage. Each of those maps Message fields onto MessageContent, which lays out the icon,
 * author, date, subject and body and hosts a MoreOption dropdown. The dropdown's open flag lives
 * in MessageContent's remembered state, and MoreOption closes itself only through the
 * onDismissRequest callback. For replies and mentions the subject is built from a post title cut
 * out of message.context by extractTitle.
 */
package com.gartevia.reddit.widget.contentcard

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.zalveno.araw.models.Message
import com.gartevia.reddit.ext.formatDate
import com.gartevia.reddit.widget.custom.Dot
import com.gartevia.reddit.widget.custom.MoreItem

import androidx.compose.foundation.layout.widthIn

import com.gartevia.reddit.R

/**
 * Entry point for a single inbox row; it owns no state, and every user action is forwarded through
 * the four callbacks.
 */
@Composable
fun MessageCard(
    message: Message,
    onCardClick: () -> Unit,
    onMarkAsRead: (isUnread: Boolean) -> Unit,
    onDelete: () -> Unit,
    onBlock: (userName: String) -> Unit,
) {
    // Unread messages sit on the surface colour and read ones on the plain background, so the two
    // states differ even before the icon tint is compared.
    val backgroundColor = if (message.isUnread) MaterialTheme.colors.surface else MaterialTheme.colors.background

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor)
    ) {
        // Only these two type strings are matched exactly; every other value falls through to
        // PrivateMessage, which is also the only branch that enables the delete item.
        when (message.type) {
            "post_reply" -> PostReply(message, onCardClick, onMarkAsRead, onDelete, onBlock)
            "username_mention" -> UserMention(message, onCardClick, onMarkAsRead, onDelete, onBlock)
            else -> PrivateMessage(message, onCardClick, onMarkAsRead, onDelete, onBlock)
        }
    }
}

/**
 * Shared layout for all three message kinds; callers decide the icon, the subject text and whether
 * delete is offered.
 */
@Composable
private fun MessageContent(
    isUnread: Boolean,
    @DrawableRes icon: Int,
    author: String,
    subject: String,
    content: String,
    created: Long,
    showDelete: Boolean,
    onCardClick: () -> Unit,
    onMarkAsRead: (isUnread: Boolean) -> Unit,
    onDelete: () -> Unit,
    onBlock: () -> Unit,
) {
    // Menu visibility for this card only; the more icon sets it to true and MoreOption's dismiss
    // lambda resets it, and remember keeps the value across recompositions.
    var expanded by remember { mutableStateOf(false) }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onCardClick() }
            .padding(horizontal = 18.dp, vertical = 9.dp)
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = "",
            modifier = Modifier.size(24.dp),
            tint = if (isUnread) MaterialTheme.colors.secondary else MaterialTheme.colors.onSurface,
        )
        // Already read messages are drawn slightly faded
        val contentAlpha = if (isUnread) 1.0f else 0.8f
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 14.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "u/$author",
                    color = MaterialTheme.colors.secondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.body2
                )
                Dot(
                    modifier = Modifier
                        .padding(start = 3.dp)
                        .background(MaterialTheme.colors.onSurface)
                )
                // weight(1f) gives the date all leftover width in the row, which pushes the 24dp
                // more-icon box to the end.
                Text(
                    text = created.formatDate(),
                    color = MaterialTheme.colors.onSurface,
                    modifier = Modifier
                        .padding(start = 3.dp)
                        .weight(1f),
                    style = MaterialTheme.typography.body2
                )
                // The dropdown is declared inside the same Box as the icon so the menu opens
                // anchored at the icon's position.
                Box(modifier = Modifier.size(24.dp)) {
                    Icon(
                        painter = painterResource(R.drawable.ic_more_vert),
                        contentDescription = "",
                        modifier = Modifier.clickable { expanded = true },
                        tint = MaterialTheme.colors.onSurface
                    )
                    // The trailing lambda is the onDismissRequest argument; it is the only path
                    // that sets expanded back to false.
                    MoreOption(
                        expanded,
                        isUnread,
                        showDelete,
                        onMarkAsRead,
                        onDelete,
                        onBlock
                    ) { expanded = false }
                }
            }
            // The subject is limited to one line and the body to three, and both are ellipsized
            // and faded by contentAlpha when read.
            Text(
                text = subject,
                modifier = Modifier
                    .padding(top = 4.dp)
                    .alpha(contentAlpha),
                color = MaterialTheme.colors.onBackground,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.subtitle1
            )
            Text(
                text = content,
                modifier = Modifier
                    .padding(top = 3.dp)
                    .alpha(contentAlpha),
                color = MaterialTheme.colors.onSurface,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = MaterialTheme.typography.body2
            )
        }
    }
}

/**
 * Every item runs its action and then calls onDismissRequest, so choosing any entry also closes
 * the menu.
 */
@Composable
private fun MoreOption(
    expanded: Boolean,
    isUnread: Boolean,
    showDelete: Boolean,
    onMarkAsRead: (isUnread: Boolean) -> Unit,
    onDelete: () -> Unit,
    onBlock: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = { onDismissRequest() },
        modifier = Modifier
            .widthIn(min = 200.dp)
            .background(MaterialTheme.colors.surface),
    ) {
        // The current isUnread value is passed through unchanged, so the caller receives true when
        // the user picks "mark as read" and false for "mark as unread".
        MoreItem(
            title = stringResource(
                id = if (isUnread) R.string.inbox_mark_as_read else R.string.inbox_mark_as_unread
            ),
            onClick = {
                onMarkAsRead(isUnread)
                onDismissRequest()
            }
        )

        MoreItem(
            title = stringResource(id = R.string.inbox_block),
            onClick = {
                onBlock()
                onDismissRequest()
            }
        )

        // Delete appears only when showDelete is true, which holds only for PrivateMessage.
        if (showDelete) {
            MoreItem(
                title = stringResource(id = R.string.inbox_delete),
                onClick = {
                    onDelete()
                    onDismissRequest()
                }
            )
        }
    }
}

/**
 * Splits on "/" and takes the sixth piece; for "/r/kotlin/comments/abc/my_title/def/?context=3"
 * the pieces are "", "r", "kotlin", "comments", "abc", "my_title", so the result is "my_title". A
 * context with fewer than six pieces throws IndexOutOfBoundsException.
 */
private fun String.extractTitle(): String {
    // e.g. /r/<subreddit>/comments/<post id>/<post title>/<comment id>/?context=3
    return split("/")[5]
}

/**
 * An empty Text forced to 2dp and clipped, so whatever background the caller's modifier sets is
 * drawn as the dot.
 */
@Composable
private fun Dot(modifier: Modifier = Modifier) {
    Text(
        text = "",
        modifier = modifier
            .size(2.dp)
            .clip(RoundedCornerShape(1))
    )
}

@Composable
private fun PostReply(
    message: Message,
    onCardClick: () -> Unit,
    onMarkAsRead: (isUnread: Boolean) -> Unit,
    onDelete: () -> Unit,
    onBlock: (userName: String) -> Unit,
) {
    // The subject becomes the localized prefix, then a space, then the quoted title, e.g. prefix
    // "Reply on" and title "my_title" give Reply on "my_title".
    val commentPrefix = stringResource(R.string.inbox_comment_prefix)
    val postTitle = message.context.extractTitle()

    // The positional false is showDelete; the block lambda passes the author, or an empty string
    // when the author is null.
    MessageContent(
        isUnread = message.isUnread,
        icon = R.drawable.ic_message_reply,
        author = message.author ?: "",
        subject = "$commentPrefix \"$postTitle\"",
        content = message.body,
        created = message.created,
        false,
        onCardClick,
        onMarkAsRead,
        onDelete,
        { onBlock(message.author ?: "") }
    )
}

@Composable
private fun PrivateMessage(
    message: Message,
    onCardClick: () -> Unit,
    onMarkAsRead: (isUnread: Boolean) -> Unit,
    onDelete: () -> Unit,
    onBlock: (userName: String) -> Unit,
) {
    // Private messages show their own subject instead of a title cut from the context, and they
    // pass true for showDelete.
    MessageContent(
        isUnread = message.isUnread,
        icon = R.drawable.ic_message_mail,
        author = message.author ?: "",
        subject = message.subject,
        content = message.body,
        created = message.created,
        true,
        onCardClick,
        onMarkAsRead,
        onDelete,
        { onBlock(message.author ?: "") }
    )
}

@Composable
private fun UserMention(
    message: Message,
    onCardClick: () -> Unit,
    onMarkAsRead: (isUnread: Boolean) -> Unit,
    onDelete: () -> Unit,
    onBlock: (userName: String) -> Unit,
) {
    // Same subject format as PostReply but with the mention prefix, so extractTitle applies
    // equally to mention contexts.
    val commentPrefix = stringResource(R.string.inbox_mention_prefix)
    val postTitle = message.context.extractTitle()

    MessageContent(
        isUnread = message.isUnread,
        icon = R.drawable.ic_message_mention,
        author = message.author ?: "",
        subject = "$commentPrefix \"$postTitle\"",
        content = message.body,
        created = message.created,
        false,
        onCardClick,
        onMarkAsRead,
        onDelete,
        { onBlock(message.author ?: "") }
    )
}
