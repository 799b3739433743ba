/*
 * Renders a flat 48dp header bar with two tap targets. On the left, the current submission
 * sorting's title and a down arrow call onFilterClicked. On the right, a list icon calls
 * onLayoutClicked. The sorting value is first mapped to a string resource, then laid out in a row
 * whose weighted spacer pushes the layout icon to the end.
 */
package com.gartevia.reddit.widget.contentcard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.zalveno.araw.models.enums.SubmissionsSorting
import com.gartevia.reddit.R
import com.gartevia.reddit.data.vo.CardLayout
import com.gartevia.reddit.ext.rippleClickable

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.List

@Composable
fun SortingCard(
  submissionsSorting: SubmissionsSorting,
  cardLayout: CardLayout,
  onFilterClicked: () -> Unit,
  onLayoutClicked: () -> Unit
) {

  // The when is used as an expression, so it must cover every SubmissionsSorting value. A new enum
  // value will not compile until it gets a title here.
  val titleRes = when (submissionsSorting) {
    SubmissionsSorting.HOT -> R.string.sorting_hot_title
    SubmissionsSorting.BEST -> R.string.sorting_best_title
    SubmissionsSorting.NEW -> R.string.sorting_new_title
    SubmissionsSorting.RISING -> R.string.sorting_rising_title
    SubmissionsSorting.CONTROVERSIAL -> R.string.sorting_controversial_title
    SubmissionsSorting.TOP -> R.string.sorting_top_title
  }

  val title = stringResource(id = titleRes)
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .height(48.dp)
      .background(MaterialTheme.colorScheme.inverseOnSurface),
    verticalAlignment = Alignment.CenterVertically
  ) {

    // rippleClickable is applied before padding, so the ripple and touch area span the full bar
    // height and the 18dp side padding. That area covers both the title and the arrow.
    Row(
      modifier = Modifier
        .fillMaxHeight()
        .rippleClickable { onFilterClicked() }
        .padding(horizontal = 18.dp),
      verticalAlignment = Alignment.CenterVertically
    ) {
      Text(
        text = title,
        color = MaterialTheme.colorScheme.outline,
        style = MaterialTheme.typography.titleMedium
      )

      val arrowRes = R.drawable.ic_comment_arrow_down
      Icon(
        painter = painterResource(id = arrowRes),
        contentDescription = "",
        tint = MaterialTheme.colorScheme.outline
      )
    }

    Spacer(modifier = Modifier.weight(1f))
    // Icon of the button that opens the card layout choice
    val icon = Icons.Default.List
    // Here padding comes before rippleClickable, so the 24dp end margin is not part of the tap
    // area.
    Icon(
      imageVector = icon,
      contentDescription = "",
      tint = MaterialTheme.colorScheme.secondary,
      modifier = Modifier
        .padding(end = 24.dp)
        .rippleClickable(false) { onLayoutClicked() }
    )
  }

}
