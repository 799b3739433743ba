/*
 * Renders the poll editor of a post: one text field per entry in viewModel.pollOptions, an add
 * button, and a row showing the poll duration. Text edits and removals go back to the view model
 * with the option's list index. Option fields can only show what the view model holds. Tapping the
 * duration row only calls onChooseEndDay, so the caller handles choosing a new duration.
 */
package com.gartevia.reddit.presentation.post

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.gartevia.reddit.R
import com.gartevia.reddit.ext.noRippleClickable
import com.gartevia.reddit.ext.rippleClickable

/**
 * One option row. The field is controlled: it shows the given text and passes each edit, with its
 * index, to onContentChange. So typing appears only once the caller stores the new value.
 */
@Composable
private fun PollItem(modifier: Modifier = Modifier,
                     index: Int,
                     text: String,
                     onContentChange: (Int, String) -> Unit,
                     showRemove: Boolean,
                     onRemove: (Int) -> Unit) {
	Row(modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
		// The placeholder numbers options from one (index + 1), so index 0 reads as option 1.
		BasicTextField(
			text,
			{ onContentChange(index, it) },
			Modifier
				.weight(1f)
				.heightIn(min = 42.dp)
				.clip(RoundedCornerShape(15.dp))
				.background(MaterialTheme.colorScheme.surfaceVariant)
				.padding(horizontal = 15.dp, vertical = 12.dp),
			textStyle = MaterialTheme.typography.labelMedium.copy(
				color = MaterialTheme.colorScheme.primary)
		) { innerTextField ->
			Box {
				// Placeholder shown while the option is still empty
				if (text.isEmpty()) Text("${stringResource(R.string.post_poll_option)} ${index + 1}",
					style = MaterialTheme.typography.labelMedium,
					color = MaterialTheme.colorScheme.onSurface)
				// In a Box, later children are drawn on top, so the real text field sits over the
				// placeholder.
				innerTextField()
			}
		}
		// The remove button is 42dp square, matching the field's minimum height, so both line up
		// in the top-aligned row.
		if (showRemove) {
			Image(
				painterResource(R.drawable.ic_close),
				"",
				Modifier
					.padding(start = 6.dp)
					.size(42.dp)
					.clip(RoundedCornerShape(15.dp))
					.border(1.dp, MaterialTheme.colorScheme.onSurface.copy(alpha = .3f), RoundedCornerShape(15.dp))
					.rippleClickable(false) { onRemove(index) },
				contentScale = ContentScale.Inside,
				colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface.copy(alpha = .6f))
			)
		}
	}
}

/**
 * Dashed-looking add button with the same 42dp height, corner radius and border as an option row.
 */
@Composable
private fun AddPollItem(modifier: Modifier = Modifier, onAdd: () -> Unit) {
	Box(modifier
		.fillMaxWidth()
		.height(42.dp)
		.clip(RoundedCornerShape(15.dp))
		.border(1.dp, MaterialTheme.colorScheme.onSurface.copy(alpha = .3f), RoundedCornerShape(15.dp))
		.rippleClickable { onAdd() },
		contentAlignment = Alignment.Center) {
		Icon(
			painterResource(R.drawable.ic_add),
			"",
			tint = MaterialTheme.colorScheme.onSurface.copy(alpha = .6f)
		)
	}
}

@Composable
fun PollContent(modifier: Modifier = Modifier,
                viewModel: PostViewModel,
                onChooseEndDay: () -> Unit) {
	Column(modifier.fillMaxWidth()) {
		// The list position i does three jobs: it numbers the placeholder, it identifies the
		// option for edit and remove, and it decides removability. Only positions 0 and 1 get no
		// remove button, so the first two options always stay on screen.
		viewModel.pollOptions.forEachIndexed { i, s ->
			PollItem(Modifier.padding(vertical = 3.dp),
				i,
				s,
				{ index, content -> viewModel.editOption(index, content) },
				i >= 2,
				{ index -> viewModel.removeOption(index) })
		}
		// Adding is offered only while there are fewer than six options. At five the button shows;
		// after the sixth is added it disappears, and removing one brings it back.
		if (viewModel.pollOptions.size < 6) {
			AddPollItem(Modifier.padding(vertical = 3.dp)) { viewModel.addOption() }
		}
		// The whole row is the tap target, with no ripple.
		Row(Modifier
			.padding(top = 30.dp)
			.noRippleClickable { onChooseEndDay() },
			verticalAlignment = Alignment.CenterVertically) {
			Text(
				stringResource(R.string.post_poll_end_hint),
				style = MaterialTheme.typography.labelLarge,
				color = MaterialTheme.colorScheme.onBackground
			)
			Text(
				stringResource(when (viewModel.duration) {
					1 -> R.string.post_poll_end_1_day
					2 -> R.string.post_poll_end_2_day
					3 -> R.string.post_poll_end_3_day
					4 -> R.string.post_poll_end_4_day
					5 -> R.string.post_poll_end_5_day
					6 -> R.string.post_poll_end_6_day
					else -> R.string.post_poll_end_7_day
				}),
				style = MaterialTheme.typography.labelLarge,
				color = MaterialTheme.colorScheme.onBackground
			)
			Icon(
				painterResource(R.drawable.ic_arrow_down),
				"",
				Modifier.padding(start = 3.dp),
				tint = MaterialTheme.colorScheme.onSurface
			)
		}
	}
}
