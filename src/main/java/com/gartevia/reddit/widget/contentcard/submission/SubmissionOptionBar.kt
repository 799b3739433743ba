/*
 * Draws the action row under a submission card: a rounded pill with upvote, score and downvote,
 * then a comment count, an optional translate control and an overflow menu. The current vote from
 * `getVote()` sets the pill background, both arrow tints and the score color, so one vote change
 * restyles the whole pill. Vote and translate taps are passed to the caller's callbacks, and menu
 * actions go to the given `MoreOptionListener`. The only local state is whether the overflow menu
 * is open.
 */
package com.gartevia.reddit.widget.contentcard.submission

import com.gartevia.reddit.core.theme.LocalAppColors as LocalDuckTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zalveno.araw.utils.getVote
import com.gartevia.reddit.R
import com.gartevia.reddit.core.config.LocalConfig
import com.gartevia.reddit.data.vo.wrap.RedditSubmission
import com.gartevia.reddit.ext.backColor
import com.gartevia.reddit.ext.countColor
import com.gartevia.reddit.ext.downvoteColor
import com.gartevia.reddit.ext.upvoteColor
import com.gartevia.reddit.ext.rippleClickable
import com.gartevia.reddit.utils.CountUtils
import com.gartevia.reddit.widget.contentcard.MoreOption
import com.gartevia.reddit.widget.contentcard.MoreOptionListener
import com.gartevia.reddit.widget.custom.TranslatingIcon

@Composable
fun SubmissionOptionBar(
    submission: RedditSubmission,
    smallGap: Boolean,
    modifier: Modifier,
    moreOptionListener: MoreOptionListener,
    onUpVote: () -> Unit,
    onDownVote: () -> Unit,
    onTranslate: () -> Unit
) {
    val context = LocalContext.current
    val config = LocalConfig(context)

    // Sets the downvote box size. The pill height at the nested Row is written separately as
    // 32.dp, so keep the two equal or the downvote box will not fill the pill's right end.
    val optionBarHeight = 32f
    // Gap before each trailing icon: 12dp when smallGap is true, otherwise 16dp.
    val gap = if (smallGap) 12f else 16f

    // Held with remember so the open menu survives recomposition. It is set true only by the more
    // icon and false only by the menu's dismiss request.
    var expanded by remember {
        mutableStateOf(false)
    }

    // All four colors come from the same vote value, so the arrows, count and background always
    // match one vote state.
    val upvoteColor = submission.content.getVote().upvoteColor()
    val downVoteColor = submission.content.getVote().downvoteColor()
    val countColor = submission.content.getVote().countColor()
    val backColor = submission.content.getVote().backColor()
    Row(modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically) {
        Row(
            modifier = Modifier
                .height(32.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(backColor),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Upvote half of the pill. The clip comes before clickable, so the press ripple stays
            // inside the rounded left end. The end padding comes after clickable, so those 5dp are
            // part of the tap area.
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .clip(RoundedCornerShape(16.dp, 0.dp, 0.dp, 16.dp))
                    .clickable {
                        onUpVote()
                    }
                    .padding(end = 5.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painterResource(id = R.drawable.ic_up),
                    "",
                    modifier = Modifier.padding(12.dp, 0.dp, 0.dp, 0.dp),
                    tint = upvoteColor
                )
                // The score is shortened by CountUtils.formatCount and tinted with the vote's
                // count color.
                Text(
                    CountUtils.formatCount(submission.content.score),
                    modifier = Modifier.padding(horizontal = 6.dp),
                    color = countColor,
                    style = MaterialTheme.typography.body2
                )
            }
            // Divider between the halves: 18dp tall inside the 32dp pill, at 30% opacity.
            Spacer(
                modifier = Modifier
                    .height(18.dp)
                    .width(1.dp)
                    .clip(RoundedCornerShape(1.dp))
                    .alpha(0.3f)
                    .background(LocalDuckTheme.current.secondTextColor)
            )
            // Downvote half: a 32dp square with only its right corners rounded. CenterEnd pushes
            // the arrow against the pill's right edge.
            Box(
                modifier = Modifier
                    .size(optionBarHeight.dp)
                    .clip(RoundedCornerShape(0.dp, 16.dp, 16.dp, 0.dp))
                    .clickable { onDownVote() },
                contentAlignment = Alignment.CenterEnd
            ) {
                Icon(
                    painterResource(id = R.drawable.ic_down),
                    "",
                    tint = downVoteColor
                )
            }
        }
        // Weighted spacer that pushes the rest of the row to the far end.
        Spacer(modifier = Modifier.weight(1f))

        // With the translate icon turned off in config, this indicator still shows while a
        // translation runs. With it on, the indicator shows in the translate slot below instead,
        // so at most one appears.
        if (!config.showTranslateIcon && submission.translating) {
            TranslatingIcon()
        }

        // The comment icon and count are display only and have no click handler.
        Icon(
            painterResource(id = R.drawable.ic_chat), "",
            modifier = Modifier
                .padding(start = gap.dp)
                .size(24.dp)
            , tint = LocalDuckTheme.current.secondTextColor
        )
        Text(
            CountUtils.formatCount(submission.content.numComments),
            modifier = Modifier.padding(horizontal = 3.dp),
            style = MaterialTheme.typography.body2,
            color = LocalDuckTheme.current.secondTextColor
        )

        if (config.showTranslateIcon) {
            // The accent color marks that the translated text is currently shown.
            val translateColor =
                if (submission.showingTranslate) LocalDuckTheme.current.accentColor else LocalDuckTheme.current.secondTextColor
            // While translating, the tappable icon is replaced by the indicator, so onTranslate
            // cannot fire again until translating is false.
            if (!submission.translating) {
                Icon(
                    painterResource(id = R.drawable.ic_translate), "",
                    modifier = Modifier
                        .padding(start = gap.dp)
                        .size(24.dp)
                        .rippleClickable(false) {
                            onTranslate.invoke()
                        }
                    , tint = translateColor
                )
            } else {
                TranslatingIcon(Modifier.padding(start = gap.dp))
            }
        }

        // Wraps the icon and the menu so the dropdown is placed relative to the more icon.
        Box(modifier = Modifier) {
            Icon(
                painterResource(id = R.drawable.ic_more_vert), "",
                modifier = Modifier
                    .padding(start = gap.dp)
                    .size(24.dp)
                    .rippleClickable(false) {
                        expanded = true
                    }
                , tint = LocalDuckTheme.current.secondTextColor
            )
            // The menu opens and closes only through expanded; dismissing it resets expanded to
            // false so the next tap can reopen it.
            MoreOption(expanded, submission, moreOptionListener,
                onDismissRequest = {
                    expanded = false
                }
            )
        }

    }
}
