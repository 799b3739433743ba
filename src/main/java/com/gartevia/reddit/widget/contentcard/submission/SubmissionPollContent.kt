/*
 * Draws a submission's poll as a bordered card. The card has a header with the total vote count
 * and the closing date, one bar per option filled in proportion to its votes, and a vote button
 * while voting is open. Local state holds the option picked before voting and whether counts show
 * as percentages. The server's userSelection, when present, overrides the pick and locks the rows.
 * Tapping the button hands the poll and the picked option id to onVote. Nothing is drawn when the
 * submission has no poll data.
 */
package com.gartevia.reddit.widget.contentcard.submission

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.gartevia.reddit.core.log.AppLog

import com.zalveno.araw.models.PollData
import com.gartevia.reddit.R
import com.gartevia.reddit.data.vo.wrap.RedditSubmission
import com.gartevia.reddit.ext.formatFullDate
import com.gartevia.reddit.ext.noRippleClickable

// Check states of a poll option's indicator
private const val GONE = 0
/**
 * These values are only compared for equality with checkStatus and never ordered, so they only
 * need to be distinct.
 */
private const val INVISIBLE = 1
private const val UNCHECKED = 2
private const val CHECKED = 3

/**
 * The remember calls have no keys, so the picked option and percentage mode persist for as long as
 * this call site stays composed, even if submission changes.
 */
@Composable
fun SubmissionPollContent(
    submission: RedditSubmission,
    modifier: Modifier = Modifier,
    onVote: (PollData, Long) -> Unit,
) {
    // Shared by every option, so tapping one count switches all rows between raw counts and
    // percentages at once.
    var showPercentage by remember { mutableStateOf(false) }

    // -1 means no option has been picked locally yet. It is also what onVote receives if the vote
    // button is tapped before any option is chosen.
    var selection by remember { mutableStateOf(-1L) }

    // Without poll data nothing is emitted, but the remembered state above is still kept.
    val pollData = submission.content.pollData
    if (pollData != null) {

        // Voting counts as closed once the end timestamp is earlier than the current time, both
        // read as epoch milliseconds.
        val votingClosed = pollData.votingEndTimestamp < System.currentTimeMillis()
        // Runs on every recomposition of this card.
        AppLog.log("${pollData.votingEndTimestamp} vs ${System.currentTimeMillis()}")
        val userSelection = pollData.userSelection
        // A server-side selection overwrites the local one on every recomposition, so a vote
        // already cast cannot be changed from here.
        if (userSelection != null) {
            // The write happens during composition. After the first time it stores an equal value,
            // so it does not trigger further recomposition.
            selection = userSelection
        }
        // The empty clickable at the end of the chain makes the padded card take taps itself.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .border(
                    width = 1.dp,
                    color = MaterialTheme.colorScheme.surfaceVariant,
                    shape = RoundedCornerShape(12.dp)
                )
                .padding(horizontal = 10.dp, vertical = 12.dp)
                .clickable { }
        ) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // A thin tertiary-coloured bar marks the start of the header.
                Spacer(
                    modifier = Modifier
                        .width(3.dp)
                        .height(20.dp)
                        .clip(RoundedCornerShape(3.dp))
                        .background(MaterialTheme.colorScheme.tertiary)
                )
                // The raw total comes first, followed by the poll_vote_title string.
                Text(
                    text = "${pollData.totalVoteCount} ${stringResource(R.string.poll_vote_title)}",
                    modifier = Modifier.padding(start = 9.dp),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodySmall
                )
                // The weighted spacer pushes the closing-date text to the right edge.
                Spacer(modifier = Modifier.weight(1f))
                // The close hint is shown whether or not voting has ended.
                Text(
                    text = "${stringResource(R.string.poll_vote_close_hint)} ${pollData.votingEndTimestamp.formatFullDate()}",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            for (item in pollData.options) {
                // If the user has voted, their option is CHECKED and every other one is
                // INVISIBLE. Otherwise the local pick is CHECKED, and the rest stay UNCHECKED
                // while voting is open or become GONE once it has closed.
                var status = UNCHECKED
                // Example with options A, B and C, no server vote, and A picked while voting is
                // open: A is CHECKED and B and C are UNCHECKED. Once voting has closed, B and C
                // become GONE and A stays CHECKED.
                if (userSelection != null) {
                    if (item.id != userSelection) {
                        status = INVISIBLE
                    } else {
                        status = CHECKED
                    }
                } else if (item.id != selection) {
                    if (votingClosed) {
                        status = GONE
                    }
                } else {
                    status = CHECKED
                }
                // A null voteCount is shown as 0. onChecked stores this option's id, and PollItem
                // calls it only for UNCHECKED rows.
                PollItem(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp),
                    count = item.voteCount ?: 0,
                    total = pollData.totalVoteCount,
                    content = item.text,
                    showPercentage = showPercentage,
                    checkStatus = status,
                    onSwitchCountShowing = {
                        showPercentage = !showPercentage
                    },
                    onChecked = {
                        selection = item.id
                    }
                )
            }

            // The button shows only while voting is open and no server-side vote exists. It
            // submits whatever is currently in selection.
            if (!votingClosed && userSelection == null) {
                // RoundedCornerShape(100) makes a full pill. The whole Box is the tap target, and
                // selection is read at tap time.
                Box(
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .fillMaxWidth()
                        .height(40.dp)
                        .clip(RoundedCornerShape(100))
                        .background(MaterialTheme.colorScheme.primary)
                        .clickable { onVote(pollData, selection) },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(R.string.poll_vote),
                        color = MaterialTheme.colorScheme.onPrimary,
                        style = MaterialTheme.typography.labelLarge
                    )
                }
            }
        }
    }

}

/**
 * Draws one option row. The row has a rounded track with a bar sized to the option's share of
 * total, a count or percentage label, the option text, and a trailing indicator chosen by
 * checkStatus.
 */
@Composable
private fun PollItem(
    modifier: Modifier,
    count: Int,
    total: Int,
    content: String,
    showPercentage: Boolean,
    checkStatus: Int,
    onSwitchCountShowing: () -> Unit,
    onChecked: () -> Unit
) {
    // Share of the total as a fraction. For example, 25 of 200 votes gives 0.125, which shows as
    // "12" because the percentage is truncated, not rounded.
    val ratio = (count.toFloat() / total)
    // With a total of 0 the ratio is NaN or infinite. For 0 votes NaN.toInt() gives 0, so the
    // label reads "0" and the bar is empty.
    val text = "%d".format((ratio * 100).toInt())
    // For example, 25 of 200 votes shows "25" by default and "12%" after a toggle.
    val countContent = if (showPercentage) "$text%" else count.toString()
    Row(
        modifier = modifier.height(36.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // maxWidth is the track width left after weight(1f). For example, a 200dp track at ratio
        // 0.125 gives a 25dp bar.
        BoxWithConstraints(
            modifier = Modifier
                .weight(1f)
                .clip(RoundedCornerShape(12.dp))
                .background(MaterialTheme.colorScheme.surfaceVariant)
        ) {
            // Width of the filled part, proportional to this option's share of the votes
            val progressWidth = LocalDensity.current.run { (maxWidth.toPx() * ratio).toInt().toDp() }
            // Drawn first so the labels in the Row below render over the filled bar.
            Spacer(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(progressWidth)
                    .background(MaterialTheme.colorScheme.primaryContainer)
            )
            // The row fills the whole track, so the tap area covers the bar as well as the labels.
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .noRippleClickable {
                        // Only UNCHECKED rows react to taps. Voted or closed polls, and the option
                        // already chosen, ignore clicks.
                        if (checkStatus == UNCHECKED) {
                            onChecked()
                        }
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // widthIn keeps the count column at least 44dp wide so the option texts line up
                // across rows as counts change length.
                Text(
                    modifier = Modifier
                        .padding(start = 15.dp)
                        .widthIn(min = 44.dp)
                        .noRippleClickable {
                            // The toggle only flips the parent's shared flag. The row keeps no
                            // display mode of its own.
                            onSwitchCountShowing()
                        },
                    text = countContent,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodySmall
                )
                // Tapping the option text also toggles the count display, and it does not select
                // the option.
                Text(
                    modifier = Modifier
                        .padding(end = 15.dp)
                        .noRippleClickable {
                            onSwitchCountShowing()
                        },
                    text = content,
                    color = MaterialTheme.colorScheme.onSurface,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
        // All indicator states share this modifier, so each icon takes the same 12dp gap and 18dp
        // square.
        val iconModifier = Modifier
            .padding(start = 12.dp)
            .size(18.dp)
        // GONE has no branch, so nothing is drawn and the bar takes the full row width. INVISIBLE
        // draws a fully transparent icon so those rows keep the same width as the CHECKED row.
        when (checkStatus) {
            INVISIBLE -> Icon(
                painterResource(R.drawable.ic_poll_unchecked),
                "",
                iconModifier.alpha(0f)
            )
            // UNCHECKED rows draw the empty indicator, so their bars match the width of the
            // CHECKED row.
            UNCHECKED -> Icon(
                painterResource(R.drawable.ic_poll_unchecked),
                "",
                iconModifier
            )
            // Only the checked icon gets the primary tint. The other states use Icon's default
            // tint.
            CHECKED -> Icon(
                painterResource(R.drawable.ic_poll_checked),
                "",
                iconModifier,
                tint = MaterialTheme.colorScheme.primary
            )
        }
    }
}
