/*
 * Renders the page for writing a private message or an answer, and MessageComposeViewModel holds
 * the draft. The screen seeds the view model once with msgId, then reads message to choose a mode:
 * null gives the new-message title and a subject field, and otherwise the page shows the answer
 * title and the quoted body. Send checks the subject, then the text, before asking the view model
 * to post. The view model's pageEvent then drives an effect that closes the page on success or
 * shows a toast on failure.
 */
package com.gartevia.reddit.presentation.home.message

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.gartevia.reddit.R
import com.gartevia.reddit.data.vo.event.MessageComposePageEvent
import com.gartevia.reddit.widget.custom.CommonHeader
import com.sebaslogen.resaca.hilt.hiltViewModelScoped

/**
 * Writes a private message to from (a user name, or r/name for a community's moderators), or an
 * answer to the message msgId that the inbox handed over. icon is the avatar URL with "&" as "~".
 */
@Composable
fun MessageComposeScreen(navController: NavController, from: String, msgId: String?, icon: String?) {
    // hiltViewModelScoped ties the view model to this composable's place in the composition, so
    // the draft survives recompositions while the screen stays shown.
    val viewModel = hiltViewModelScoped<MessageComposeViewModel>()
    val context = LocalContext.current
    // This call runs during composition, not in an effect. init sets initFinished as its first
    // step, so later recompositions skip it and the prefilled subject is not reset.
    if (!viewModel.initFinished) viewModel.init(msgId)
    val message = viewModel.message

    // The effect is keyed on the event itself. Every result gets a new event stamped with the
    // current time, so the effect restarts for each post outcome, and the initial Default event
    // does nothing.
    LaunchedEffect(viewModel.pageEvent) {
        when (viewModel.pageEvent) {
            is MessageComposePageEvent.PostSucceed -> navController.popBackStack()
            is MessageComposePageEvent.PostFailed ->
                Toast.makeText(context, R.string.inbox_post_error_hint, Toast.LENGTH_SHORT).show()
            else -> {}
        }
    }

    Column(
        Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
    ) {
        CommonHeader {
            Icon(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = "",
                modifier = Modifier.size(40.dp).clickable { navController.popBackStack() }.padding(8.dp),
                tint = MaterialTheme.colors.onBackground
            )
            Text(
                text = stringResource(if (message == null) R.string.inbox_new_message else R.string.inbox_reply),
                modifier = Modifier.padding(start = 8.dp),
                color = MaterialTheme.colors.onBackground,
                style = MaterialTheme.typography.h6
            )
            Spacer(Modifier.weight(1f))
            Text(
                text = stringResource(R.string.inbox_send),
                modifier = Modifier
                    .clickable(enabled = !viewModel.sending) {
                        // The subject is checked first. In answer mode, init has already set it to
                        // "re: " plus the old subject, which is never blank, so only the text
                        // check can stop the send there. The recipient is the answered message's
                        // author when there is one, and from otherwise.
                        when {
                            viewModel.subject.isBlank() ->
                                Toast.makeText(context, R.string.inbox_subject_hint, Toast.LENGTH_SHORT).show()
                            viewModel.text.isBlank() -> Toast.makeText(
                                context,
                                if (message == null) R.string.inbox_message_hint else R.string.inbox_reply_hint,
                                Toast.LENGTH_SHORT
                            ).show()
                            else -> viewModel.send(message?.author ?: from)
                        }
                    }
                    .padding(8.dp),
                color = MaterialTheme.colors.primary,
                style = MaterialTheme.typography.button
            )
        }
        Row(Modifier.padding(horizontal = 18.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            // The inbox formats a null icon into its route, so it arrives here as the text "null";
            // that value is skipped the same way as an empty one.
            if (!icon.isNullOrEmpty() && icon != "null") {
                // Turns "~" back into "&" before loading, so "a.png?w=1~h=2" is fetched as
                // "a.png?w=1&h=2".
                AsyncImage(
                    model = icon.replace("~", "&"),
                    contentDescription = "",
                    modifier = Modifier.size(32.dp).clip(CircleShape)
                )
            }
            Text(
                text = message?.author ?: from,
                modifier = Modifier.padding(start = 8.dp),
                color = MaterialTheme.colors.onBackground,
                style = MaterialTheme.typography.subtitle1
            )
        }
        // In answer mode the old body is shown read-only in place of the subject field, because
        // the subject comes from init.
        if (message != null) {
            Text(
                text = message.body,
                modifier = Modifier.padding(horizontal = 18.dp, vertical = 6.dp),
                color = MaterialTheme.colors.onBackground.copy(alpha = 0.7f),
                style = MaterialTheme.typography.body2
            )
        } else {
            ComposeField(viewModel.subject, stringResource(R.string.inbox_subject_hint)) { viewModel.subject = it }
        }
        // weight(1f) gives the text field all the height left below the header, the recipient row
        // and the subject or quote.
        ComposeField(
            viewModel.text,
            stringResource(if (message == null) R.string.inbox_message_hint else R.string.inbox_reply_hint),
            Modifier.weight(1f)
        ) { viewModel.text = it }
    }
}

/**
 * A text field with a transparent background and a placeholder. fillMaxWidth is chained onto the
 * caller's modifier, so a weight passed in is kept.
 */
@Composable
private fun ComposeField(value: String, hint: String, modifier: Modifier = Modifier, onValueChange: (String) -> Unit) {
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        placeholder = { Text(hint) },
        colors = TextFieldDefaults.textFieldColors(backgroundColor = Color.Transparent)
    )
}
