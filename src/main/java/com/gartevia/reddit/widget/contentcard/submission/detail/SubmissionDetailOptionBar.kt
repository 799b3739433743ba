/*
 * Draws the action bar under a submission's detail card. On the left is a pill-shaped vote control
 * showing the formatted score. A weighted spacer pushes the comment count, an optional translate
 * control and an overflow icon to the end edge. The only state it keeps is the menu's expanded
 * flag. Every vote, translate and menu action goes to the caller's lambdas or listener, so the
 * score, colours and translation marks change only when the caller recomposes with an updated
 * submission.
 */
package com.gartevia.reddit.widget.contentcard.submission.detail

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
import com.zalveno.araw.utils.vote
import com.gartevia.reddit.R
import com.gartevia.reddit.core.config.LocalConfig
import com.gartevia.reddit.data.vo.wrap.RedditSubmission
import com.gartevia.reddit.ext.backColor
import com.gartevia.reddit.ext.countColor
import com.gartevia.reddit.ext.downvoteColor
import com.gartevia.reddit.ext.rippleClickable
import com.gartevia.reddit.ext.upvoteColor
import com.gartevia.reddit.utils.CountUtils
import com.gartevia.reddit.widget.contentcard.DetailMoreOption
import com.gartevia.reddit.widget.contentcard.DetailMoreOptionListener
import com.gartevia.reddit.widget.custom.TranslatingIcon

@Composable
fun SubmissionDetailOptionBar(
    submission: RedditSubmission,
    smallGap: Boolean,
    modifier: Modifier,
    moreOptionListener: DetailMoreOptionListener,
    onUpVote: () -> Unit,
    onDownVote: () -> Unit,
    onTranslate: () -> Unit,
) {
    // Spacing in dp before each trailing icon: 12 when smallGap is true, otherwise 16.
    val gap = if (smallGap) 12f else 16f
    // remember keeps this flag across recompositions; the more icon sets it to true and
    // DetailMoreOption's dismiss lambda sets it back to false.
    var expanded by remember { mutableStateOf(false) }

    val context = LocalContext.current
    // The config decides which translation marks are shown, both at the weighted spacer and in the
    // branch further down.
    val config = LocalConfig(context)

    // One vote value feeds all four colour lookups, so the arrows, score text and pill background
    // always match the same vote.
    val vote = submission.content.vote
    val upvoteColor = vote.upvoteColor()
    val downvoteColor = vote.downvoteColor()
    val countColor = vote.countColor()
    val backColor = vote.backColor()

    Row(
        modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // A 32 dp tall pill with 16 dp corners has fully rounded ends; the background is applied
        // after clip so it fills only that shape.
        Row(
            Modifier
                .height(32.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(backColor),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only the start corners are rounded here, so the click ripple follows the pill's left
            // end and stays square next to the divider.
            Row(
                Modifier
                    .fillMaxHeight()
                    .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 0.dp, bottomEnd = 0.dp, bottomStart = 16.dp))
                    .clickable {
                        // This only forwards the tap; the score shown comes from the submission
                        // and does not change here.
                        onUpVote()
                    }
                    .padding(end = 5.dp), verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(painter = painterResource(id = R.drawable.ic_up), contentDescription = "",
                    modifier = Modifier.padding(start = 12.dp),
                    tint = upvoteColor
                )
                // CountUtils turns the raw score into the short label shown between the arrows.
                Text(
                    text = CountUtils.formatCount(submission.content.score),
                    style = MaterialTheme.typography.body2,
                    color = countColor,
                    modifier = Modifier.padding(horizontal = 6.dp)
                )
            }

            // Thin divider between the vote buttons
            Spacer(
                Modifier
                    .height(18.dp)
                    .width(1.dp)
                    .clip(RoundedCornerShape(1.dp))
                    .alpha(0.3f)
                    .background(MaterialTheme.colors.onSurface)
            )

            // A 32 dp square with only its end corners rounded mirrors the left half, so the two
            // tap areas together fill the pill.
            Box(
                Modifier
                    .size(32.dp)
                    .clip(RoundedCornerShape(topStart = 0.dp, topEnd = 16.dp, bottomEnd = 16.dp, bottomStart = 0.dp))
                    .clickable {
                        onDownVote()
                    },
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_down),
                    contentDescription = "",
                    // 加一个tint颜色
                    tint = downvoteColor
                )
            }
        }

        // The weight takes all remaining width, pushing every element after it to the end of the
        // row.
        Spacer(modifier = Modifier.weight(1f))

        // With the translate icon turned off, the progress icon still appears here while a
        // translation runs, but nothing here can be tapped.
        if (!config.showTranslateIcon && submission.translating) {
            TranslatingIcon()
        }

        // The chat icon and its count only show information; neither has a click handler.
        Icon(
            painter = painterResource(id = R.drawable.ic_chat), contentDescription = "",
            modifier = Modifier
                .padding(start = gap.dp)
                .size(24.dp),
            tint = MaterialTheme.colors.onSurface
        )

        Text(
            text = CountUtils.formatCount(submission.content.numComments),
            modifier = Modifier.padding(horizontal = 3.dp),
            style = MaterialTheme.typography.body2,
            color = MaterialTheme.colors.onSurface
        )

        // With the icon turned on, this slot shows either the tappable translate icon or, while
        // translating, the progress icon in its place.
        if (config.showTranslateIcon) {

            // The primary colour marks that the translated text is being shown.
            val translateTint = if (submission.showingTranslate) {
                MaterialTheme.colors.primary
            } else {
                MaterialTheme.colors.onSurface
            }

            if (!submission.translating) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_translate), contentDescription = "",
                    modifier = Modifier
                        .padding(start = gap.dp)
                        .size(24.dp)
                        .rippleClickable(false) {
                            onTranslate()
                        },
                    tint = translateTint
                )
            } else {
                TranslatingIcon(
                    modifier = Modifier
                        .padding(start = gap.dp)
                )
            }
        }


        // The Box holds the icon together with DetailMoreOption, so the menu is placed in the same
        // container as the icon that opens it.
        Box {
            Icon(painter = painterResource(id = R.drawable.ic_more_vert), contentDescription = "",
                modifier = Modifier
                    .padding(start = gap.dp)
                    .size(24.dp)
                    .rippleClickable(false) {
                        expanded = true
                    },
                tint = MaterialTheme.colors.onSurface
            )

            // The trailing lambda is the only place here that closes the menu again.
            DetailMoreOption(expanded, submission, moreOptionListener) {
                expanded = false
            }
        }
    }
}
