/*
 * Builds a full-screen composer for replying to a submission or a comment, with DetailViewModel
 * holding the draft text, the chosen images and the posting flag. ReplyDialog stacks a header, a
 * preview of what is being answered, the text field and an image grid in a column, with an options
 * bar pinned to the bottom above the keyboard. Sheets and dialogs for links, images and upgrades
 * are layered over the column and switched by local flags. Posting goes through uploadImage when
 * images are attached and through reply otherwise. The outcome arrives as viewModel.event, which a
 * LaunchedEffect handles and then resets.
 */
package com.gartevia.reddit.widget.detail

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import coil.compose.AsyncImage
import com.zalveno.araw.models.Comment
import com.zalveno.araw.models.Submission
import com.zalveno.araw.models.base.Replyable
import com.gartevia.reddit.R
import com.gartevia.reddit.core.config.LocalConfig
import com.gartevia.reddit.data.vo.event.DetailEvent
import com.gartevia.reddit.data.vo.local.LocalPreviewData
import com.gartevia.reddit.ext.noRippleClickable
import com.gartevia.reddit.ext.reduceAmp
import com.gartevia.reddit.ext.rippleClickable
import com.gartevia.reddit.ext.timeAgo
import com.gartevia.reddit.presentation.LocalNavController
import com.gartevia.reddit.presentation.detail.DetailViewModel
import com.gartevia.reddit.widget.custom.BottomSheetDialog
import com.gartevia.reddit.widget.custom.CommonHeader
import com.gartevia.reddit.widget.custom.rememberBottomSheetState
import com.gartevia.reddit.widget.post.GalleryPickerBottomDialog
import com.gartevia.reddit.widget.post.MediaItem
import java.util.UUID

/**
 * Hosts the whole composer. The replyable decides the heading and hint texts and is passed to the
 * view model when posting. onClose runs from the close icon and also after a post succeeds.
 */
@Composable
fun ReplyDialog(replyable: Replyable, viewModel: DetailViewModel, onClose: () -> Unit) {
    val context = LocalContext.current
    // The double-bang throws at composition if no nav controller is provided; it is needed for the
    // preview and purchase routes.
    val navController = LocalNavController.current!!

    // Only showLinkDialog uses rememberSaveable, so only the link sheet's open state survives
    // recreation; the image sheet and upgrade dialog flags start false again.
    var showImageDialog by remember { mutableStateOf(false) }
    var showLinkDialog by rememberSaveable { mutableStateOf(false) }

    // Read on every recomposition; its billingStatus decides whether tapping the image option
    // opens the picker or the upgrade dialog.
    val config = LocalConfig(LocalContext.current)
    var showUpgradeDialog by remember { mutableStateOf(false) }

    // Keyed on the event object, so the block runs again whenever the view model publishes a
    // different event. Events that are neither success nor failure are ignored.
    LaunchedEffect(viewModel.event) {
        when (val evt = viewModel.event) {
            is DetailEvent.Default -> {

            }
            is DetailEvent.CommentPostSucceed -> {
                // A successful post closes the composer through the caller's callback.
                onClose.invoke()
            }
            is DetailEvent.CommentPostFailed -> {
                // On failure the composer stays open, keeping the draft, and evt.error is shown as
                // a short toast.
                Toast.makeText(context, evt.error, Toast.LENGTH_SHORT).show()
            }
            else -> {

            }
        }
        // Called after every branch so that a handled event is not processed again when this
        // effect restarts.
        viewModel.resetEvent()
    }

    // Bottom-center alignment is what places Options at the bottom while the column fills the
    // screen.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .noRippleClickable { }
        ) {
            // A Submission gets a top-level comment; any other replyable is treated as a reply to
            // a comment.
            val isAddComment = replyable is Submission
            // True when there is text, images, or both; for example, an empty draft with one image
            // still gives true.
            val canPost = viewModel.replyContent.text.isNotEmpty() || viewModel.replyImageList.isNotEmpty()
            val posting = viewModel.posting

            // The trailing lambda is the post action handed to the header's Post label.
            Header(isAddComment, posting, canPost, onClose) {
                // contains images
                if (viewModel.replyImageList.isNotEmpty()) {
                    // With images attached the text goes along with the upload call instead of
                    // reply.
                    viewModel.uploadImage(replyable, viewModel.replyContent.text)
                } else {
                    viewModel.reply(replyable, viewModel.replyContent.text)
                }
            }
            Subject(replyable)
            // Editing is turned off while a post is in flight by passing the inverse of posting as
            // editEnabled.
            Reply(isAddComment, !viewModel.posting, viewModel.replyContent) {
                viewModel.replyContent = it
            }
            ImageContent(Modifier.padding(start = 15.dp, top = 30.dp, end = 15.dp), viewModel) {
                // A fresh random id keys the preview saved in the view model, and the preview
                // route receives that id as pId.
                val id = UUID.randomUUID().toString()
                val preview = LocalPreviewData(
                    id,
                    viewModel.replyImageList.map { v -> v.path },
                    false,
                    viewModel.replyImageList.indexOf(it)
                )
                viewModel.savePreview(preview)
                // For the third image this builds preview?pId=<id>&page=2&showDownload=0; the
                // download flag is always 0 here.
                navController.navigate("preview?pId=%s&page=%d&showDownload=%d".format(preview.id, preview.index, 0))
            }
        }

        // The first lambda handles the link icon and the second handles the image icon.
        Options({
            showLinkDialog = true
        }, {
            // Only pro users reach the gallery picker; everyone else gets the upgrade dialog.
            if (config.billingStatus.isPro()) {
                showImageDialog = true
            } else {
                showUpgradeDialog = true
            }
        })

        if (showImageDialog) {
            // 10 MB
            val maxSize = 10 * 1024 * 1024L
            val imageBottomState = rememberBottomSheetState()
            BottomSheetDialog(
                state = imageBottomState,
                onDismissRequest = {
                    showImageDialog = false
                }
            ) {
                // Allows up to nine images and starts the picker from the current selection.
                // onSelect replaces the whole list rather than appending to it.
                GalleryPickerBottomDialog(
                    isVideo = false, maxCount = 9, maxSize = maxSize,
                    selectedList = viewModel.replyImageList,
                    onClose = {
                        imageBottomState.hide()
                    },
                    onSelect = {
                        viewModel.replyImageList = it
                        imageBottomState.hide()
                    }
                )
            }
        }
        if (showLinkDialog) {
            // The link is inserted at the start of the draft's current selection, read while the
            // sheet is open.
            val position = viewModel.replyContent.selection.start
            val linkBottomState = rememberBottomSheetState()
            BottomSheetDialog(
                state = linkBottomState,
                onDismissRequest = {
                    showLinkDialog = false
                }
            ) {
                // Adding a link does not hide the sheet itself; only onClose triggers hide, and
                // showLinkDialog is cleared once the sheet reports its dismissal.
                AddLinkDialog(
                    onAdd = { title, link ->
                        viewModel.addLink(position, title, link)
                    },
                    onClose = {
                        linkBottomState.hide()
                    }
                )
            }
        }
        if (showUpgradeDialog) {
            // Upgrading navigates to the purchase route and clears the flag so the dialog is gone
            // when the user comes back.
            UpgradeDialog(onUpgrade = {
                navController.navigate("purchase")
                showUpgradeDialog = false
            }, onDismissRequest = {
                showUpgradeDialog = false
            })
        }
        // Declared last in the Box, so it is drawn above everything and swallows taps until
        // posting becomes false.
        if (viewModel.posting) {
            // blocks input while posting
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .noRippleClickable { }
            )
        }
    }
}

/**
 * Shows what is being answered: a submission's title, or a comment's author line followed by its
 * body.
 */
@Composable
private fun Subject(replyable: Replyable) {
    when (replyable) {
        is Submission -> {
            Text(
                text = replyable.title,
                modifier = Modifier
                    .padding(start = 18.dp, top = 30.dp, end = 18.dp)
                    .fillMaxWidth(),
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        is Comment -> {
            Column(
                modifier = Modifier
                    .padding(start = 18.dp, top = 30.dp, end = 18.dp)
                    .fillMaxWidth()
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    AsyncImage(
                        model = replyable.profileImg?.reduceAmp(),
                        contentDescription = "",
                        modifier = Modifier
                            .size(24.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .background(MaterialTheme.colorScheme.onSurfaceVariant)
                    )
                    Text(
                        text = replyable.author,
                        modifier = Modifier
                            .padding(start = 6.dp)
                            .clip(RoundedCornerShape(4.dp)),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall
                    )
                    Dot(modifier = Modifier.padding(start = 3.dp))
                    Text(
                        text = replyable.created.timeAgo(),
                        modifier = Modifier.padding(start = 3.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
                Text(
                    text = if (replyable.filtered) stringResource(R.string.comment_filtered) else replyable.body,
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .fillMaxWidth(),
                    color = MaterialTheme.colorScheme.onBackground,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}

/**
 * A top bar with a close icon, a title that depends on isAddComment, and either a Post label or a
 * spinner at the trailing end.
 */
@Composable
private fun Header(
    isAddComment: Boolean,
    posting: Boolean,
    postEnable: Boolean,
    onClose: () -> Unit,
    onPost: () -> Unit
) {
    // The z-index of 10 draws the header above sibling content that may overlap it.
    CommonHeader(Modifier.zIndex(10f), 0.dp) {
        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = "",
            modifier = Modifier
                .size(54.dp)
                .padding(14.dp)
                .rippleClickable(false) { onClose() },
            tint = MaterialTheme.colorScheme.onBackground
        )

        Text(
            text = stringResource(
                id = if (isAddComment) R.string.detail_reply_hint else R.string.detail_reply_child_hint
            ),
            modifier = Modifier.padding(start = 4.dp),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.headlineSmall
        )
        // The weighted spacer takes the remaining width, pushing the Post label or spinner to the
        // trailing edge.
        Spacer(modifier = Modifier.weight(1f))

        // While posting, a spinner replaces the Post label, so the label can't be tapped again
        // until the request settles.
        if (posting) {
            CircularProgressIndicator(
                modifier = Modifier
                    .padding(end = 18.dp)
                    .size(30.dp),
                color = MaterialTheme.colorScheme.primary,
                strokeWidth = 2.dp
            )
        } else {
            Text(
                text = stringResource(R.string.post),
                modifier = Modifier
                    .alpha(if (postEnable) 1f else 0.2f)
                    .clip(RoundedCornerShape(16.dp))
                    .clickable { onPost() }
                    .padding(horizontal = 12.dp, vertical = 6.dp),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.titleMedium
            )
        }
    }
}

/**
 * A multi-line text field whose value and change handling are owned by the caller; here they are
 * stored in viewModel.replyContent.
 */
@Composable
private fun Reply(
    isAddComment: Boolean,
    editEnabled: Boolean,
    input: TextFieldValue,
    onInputChange: (TextFieldValue) -> Unit,
) {
    Box(
        modifier = Modifier
            .padding(start = 18.dp, top = 42.dp, end = 18.dp, bottom = 30.dp)
            .fillMaxWidth()
    ) {
        BasicTextField(
            value = input,
            onValueChange = onInputChange,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 84.dp),
            readOnly = !editEnabled,
            textStyle = MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.onSurfaceVariant),
            decorationBox = { innerTextField ->
                Box {
                    // The hint appears only while the text is empty. It is composed before
                    // innerTextField, so the input draws over it in the same Box.
                    if (input.text.isEmpty()) {
                        Text(
                            text = stringResource(
                                if (isAddComment) R.string.detail_reply_input_comment_hint
                                else R.string.detail_reply_input_reply_hint
                            ),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                    innerTextField()
                }
            }
        )
    }
}

/**
 * Lays out the selected images four per row and reports the tapped MediaItem through onClick.
 */
@Composable
private fun ImageContent(
    modifier: Modifier = Modifier,
    viewModel: DetailViewModel,
    onClick: (item: MediaItem) -> Unit
) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(4),
        modifier = modifier
    ) {
        // Creates one cell per entry in replyImageList, so the grid is empty when no images are
        // chosen.
        items(viewModel.replyImageList) { item ->
            Box(
                modifier = Modifier.clickable {
                    onClick(item)
                }
            ) {

            }
        }
    }
}

/**
 * A bottom action bar with a link icon on the leading side and an image icon on the trailing side.
 */
@Composable
private fun Options(onLinkClick: () -> Unit, onImageClick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .imePadding(),
        contentAlignment = Alignment.TopCenter
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .shadow(
                    12.dp,
                    ambientColor = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.7f),
                    spotColor = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.7f)
                )
                .background(MaterialTheme.colorScheme.background)
                .padding(horizontal = 24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_link),
                contentDescription = "",
                modifier = Modifier.rippleClickable(false) { onLinkClick() },
                tint = MaterialTheme.colorScheme.onBackground
            )
            Spacer(modifier = Modifier.weight(1f))
            Box(
                modifier = Modifier
                    .size(30.dp)
                    .rippleClickable(false) { onImageClick() }
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_image),
                    contentDescription = "",
                    modifier = Modifier.size(30.dp),
                    colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground)
                )
                // Drawn in the same 30dp Box after the image icon, so this badge sits on top of
                // it.
                Image(
                    painter = painterResource(id = R.drawable.ic_pro_hint),
                    contentDescription = ""
                )
            }
        }
    }
}

/**
 * A confirm dialog whose No button and outside dismissal both call onDismissRequest.
 */
@Composable
private fun UpgradeDialog(onUpgrade: () -> Unit, onDismissRequest: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            Text(
                text = stringResource(
                    id = R.string.common_upgrade
                ),
                modifier = Modifier
                    .clip(RoundedCornerShape(4.dp))
                    .clickable { onUpgrade() }
                    .padding(horizontal = 16.dp, vertical = 6.dp)
            )
        },
        dismissButton = {
            Text(
                text = stringResource(
                    id = R.string.common_no
                ),
                modifier = Modifier
                    .clip(RoundedCornerShape(4.dp))
                    .clickable { onDismissRequest() }
                    .padding(horizontal = 16.dp, vertical = 6.dp)
            )
        },
        title = {
            Text(text = stringResource(id = R.string.upgrade_title))
        },
        text = {
            Text(text = stringResource(id = R.string.upgrade_content))
        }
    )
}

/**
 * Draws a 2dp dot whose 1dp corner radius makes it round, used as a separator between the author
 * and the age.
 */
@Composable
private fun Dot(modifier: Modifier = Modifier) {
    Text(
        text = "",
        modifier = modifier
            .size(2.dp)
            .clip(RoundedCornerShape(1.dp))
            .background(MaterialTheme.colorScheme.onSurfaceVariant)
    )
}
