/*
 * Shows one comment full-screen in a dialog: the author's avatar with an overlapping quote badge,
 * the author name, a relative time, the markdown body and a toggle between the original and a
 * translated text. Translation state lives in a Hilt-provided CommentDialogViewModel. The
 * composable reads its showingTranslate, translation and translating values, calls translate or
 * untranslate from the toggle, and calls clear when it leaves composition. Tapping the backdrop
 * dismisses the dialog, while tapping the avatar or the name passes comment.author to onUserClick.
 */
package com.gartevia.reddit.widget.detail

import com.gartevia.reddit.core.theme.LocalAppColors as LocalExtraColors
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel

import coil.compose.AsyncImage

import com.zalveno.araw.models.Comment
import com.gartevia.reddit.R
import com.gartevia.reddit.ext.reduceAmp
import com.gartevia.reddit.ext.timeAgo
import com.gartevia.reddit.ext.noRippleClickable
import com.gartevia.reddit.widget.custom.TranslatingIcon
import com.gartevia.reddit.widget.markdown.MarkDownText

/**
 * onDismiss fires both on the dialog's own dismiss request and on any tap on the backdrop column
 * that a clickable child does not consume.
 */
@Composable
fun CommentDialog(
    comment: Comment,
    onDismiss: () -> Unit,
    onUserClick: (username: String) -> Unit
) {
    // The model is obtained outside the Dialog, so it is scoped to the enclosing
    // ViewModelStoreOwner rather than to the dialog's lifetime.
    val model: CommentDialogViewModel = hiltViewModel()
    // The Unit key makes the effect start once per entry into composition, so clear runs only when
    // the dialog leaves composition, not when comment changes.
    DisposableEffect(Unit) {
        // Because the model can outlive the dialog, clear is called here so this comment's
        // translation state is not carried into the next dialog opened from the same owner.
        onDispose {
            model.clear()
        }
    }

    // usePlatformDefaultWidth = false lets the column fill the whole window instead of the
    // platform's default dialog width.
    Dialog(
        onDismissRequest = { onDismiss() },
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        val scrollableState = rememberScrollState()
        // Modifier order matters: the background and dismiss click cover the full window, and the
        // padding sits inside the scroll so the 36dp margin scrolls with the content. The avatar,
        // name and toggle have their own clickable, so taps on them do not dismiss.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = LocalExtraColors.current.surface.copy(alpha = .97f))
                .noRippleClickable { onDismiss() }
                .verticalScroll(scrollableState)
                .padding(36.dp),
            verticalArrangement = Arrangement.Center,
        ) {
            //author
            Box(
                modifier = Modifier.fillMaxWidth(),
            ) {
                // A 24dp corner radius on a 48dp square gives a circle. When profileImg is null,
                // only the tinted background circle is drawn.
                AsyncImage(
                    model = comment.profileImg?.reduceAmp(),
                    contentDescription = "",
                    modifier = Modifier
                        .size(48.dp)
                        .clip(RoundedCornerShape(24.dp))
                        .background(color = LocalExtraColors.current.resuableTransparent)
                        .clickable { onUserClick(comment.author) }
                )
                // Starting at 36dp inside the same Box, the 48dp badge overlaps the avatar's right
                // 12dp (48 - 36).
                Image(
                    painter = painterResource(id = R.drawable.ic_quote),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 36.dp)
                        .size(48.dp)
                        .clip(RoundedCornerShape(24.dp))
                        .background(color = LocalExtraColors.current.redditAvatarBackground),
                    contentScale = ContentScale.FillHeight,
                    colorFilter = ColorFilter.tint(LocalExtraColors.current.redditAvatarForeground)
                )
            }

            //user
            Text(
                text = comment.author,
                modifier = Modifier
                    .padding(top = 9.dp)
                    .clickable { onUserClick(comment.author) },
                color = LocalExtraColors.current.primary,
                style = MaterialTheme.typography.titleMedium
            )

            //time
            Text(
                text = comment.created.timeAgo(),
                color = LocalExtraColors.current.resuableTransparent,
                style = MaterialTheme.typography.bodyMedium
            )

            // Precedence is filtered placeholder, then translation, then the raw body, so a
            // filtered comment never shows its text even if a translation is active.
            val body: String = if (comment.filtered) {
                stringResource(id = R.string.comment_filtered)
            } else if (model.showingTranslate) {
                model.translation
            } else {
                comment.body
            }

            //content
            MarkDownText(
                modifier = Modifier.padding(top = 30.dp),
                text = body,
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Normal),
                color = LocalExtraColors.current.resuableTransparent,
                backgroundColor = LocalExtraColors.current.surface,
            )

            //translate
            if (!comment.filtered) {
                // The toggle is omitted for filtered comments because their displayed body is the
                // placeholder, not comment.body.
                Row(
                    modifier = Modifier.padding(top = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The label names the action the tap will take: it reads "original" while the
                    // translation is shown.
                    Text(
                        text = if (model.showingTranslate) stringResource(id = R.string.detail_comment_dialog_original) else stringResource(
                            id = R.string.detail_comment_dialog_translate
                        ),
                        modifier = Modifier
                            .clip(RoundedCornerShape(4.dp))
                            .clickable {
                                if (!model.showingTranslate) {
                                    // The source is always comment.body, not the displayed body,
                                    // so a translation is always made from the original text.
                                    model.translate(comment.body)
                                } else {
                                    model.untranslate()
                                }
                            }
                            .padding(horizontal = 1.dp, vertical = 2.dp),
                        color = LocalExtraColors.current.redditAvatarForeground,
                        style = MaterialTheme.typography.labelMedium
                    )

                    //translating
                    if (model.translating) {
                        // The indicator depends only on model.translating, so it can appear before
                        // showingTranslate switches the label.
                        TranslatingIcon(
                            modifier = Modifier.padding(start = 4.dp),
                            size = 14.dp
                        )
                    }
                }
            }
        }
    }
}
