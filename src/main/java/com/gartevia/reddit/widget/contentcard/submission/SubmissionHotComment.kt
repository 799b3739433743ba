/*
 * Draws a fixed-height, rounded, clickable card that previews a submission's first non-stickied
 * comment, or a loading placeholder while the submission's comment list is empty. Both branches
 * use the same 76dp height, corner clipping, background and click callback, so the card keeps its
 * size when comments arrive. The comment branch builds one styled string from the author and the
 * body. It then lays out a header row with the heat image and the score above two lines of text.
 * If every loaded comment is stickied, neither branch draws anything.
 */
package com.gartevia.reddit.widget.contentcard.submission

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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.gartevia.reddit.R
import com.gartevia.reddit.data.vo.wrap.RedditSubmission
import com.gartevia.reddit.ext.stripHtml

/**
 * Rendering for The Hot Comment - the first comment that is not stickied. While the submission
 * has no comments yet, a progress indicator is shown instead.
 */
@Composable
internal fun SubmissionHotComment(
  submission: RedditSubmission,
  modifier: Modifier = Modifier,
  onClicked: () -> Unit,
) {
  // An empty list is treated as not yet loaded, which selects the spinner branch below.
  if (submission.comments.isNotEmpty()) {
    // Takes the first comment in list order whose stickied flag is false; for comments [stickied,
    // A, B] this picks A.
    val hotComment = submission.comments.firstOrNull { it.isStickied.not() }
    // A null result, meaning all comments are stickied, skips the whole card.
    hotComment?.let { comment ->
      val message = buildAnnotatedString {
        // Only the author name and the ": " separator get the primary color; the body appended
        // after this block keeps the default text color.
        this.withStyle(
          style = SpanStyle(
            color = MaterialTheme.colors.primary
          )
        ) {
          append(comment.author)
          append(": ")
        }
        // The translation is used only when translation display is on and the translated body is
        // non-null and non-empty; an empty translation falls back to the HTML body with its markup
        // stripped.
        append(
          if (comment.translatedBody.isNullOrEmpty()
              .not() && submission.showingTranslate
          ) comment.translatedBody!! else comment.bodyHtml.stripHtml()
        )
      }
      // Padding comes after clip and clickable, so the whole 76dp area responds to clicks; the
      // bottom side gets no padding.
      Column(
        modifier = modifier
          .fillMaxWidth()
          .height(76.dp)
          .clip(RoundedCornerShape(6.dp))
          .background(MaterialTheme.colors.background)
          .clickable { onClicked() }
          .padding(start = 6.dp, top = 6.dp, end = 6.dp)
      ) {
        Row(
          modifier = Modifier
            .fillMaxWidth(),
          verticalAlignment = Alignment.CenterVertically
        ) {
          Image(
            painter = painterResource(id = R.drawable.ic_heat),
            contentDescription = "",
          )
          // The weighted spacer takes all leftover width, pushing the thumb icon and score to the
          // trailing edge.
          Spacer(modifier = Modifier.weight(1f))
          Icon(
            painter = painterResource(id = R.drawable.ic_thumb_up),
            contentDescription = "",
            modifier = Modifier
              .size(18.dp)
              .alpha(0.6f),
            tint = MaterialTheme.colors.onBackground
          )
          Text(
            text = comment.score.toString(),
            modifier = Modifier
              .padding(start = 2.dp),
            color = MaterialTheme.colors.onBackground,
            style = MaterialTheme.typography.caption,
          )
        }
        // Limited to two lines with an ellipsis so long comments fit inside the fixed card height.
        Text(
          text = message,
          modifier = Modifier
            .padding(top = 6.dp),
          color = MaterialTheme.colors.onBackground,
          overflow = TextOverflow.Ellipsis,
          maxLines = 2,
          style = MaterialTheme.typography.caption,
        )
      }
    }
  } else {
    Box(
      modifier = modifier
        .fillMaxWidth()
        .height(76.dp)
        .clip(RoundedCornerShape(6.dp))
        .background(MaterialTheme.colors.background)
        .clickable { onClicked() }
    ) {
      Image(
        painter = painterResource(id = R.drawable.ic_heat),
        contentDescription = "",
        modifier = Modifier
          .padding(start = 6.dp, top = 6.dp, end = 6.dp),
      )
      // Fills the outer box and centers the small spinner in it, apart from the heat image at the
      // top start.
      Box(
        modifier = modifier
          .fillMaxSize(),
        contentAlignment = Alignment.Center
      ) {
        CircularProgressIndicator(
          modifier = Modifier
            .size(14.dp),
          color = MaterialTheme.colors.primary,
          strokeWidth = 1.dp,
        )
      }
    }
  }
}
