/*
 * Renders one subreddit search result as a rounded, shadowed card that fires onClick when tapped
 * anywhere on it. A single Column centres its contents horizontally: a banner strip with the
 * community icon, then the prefixed name, the member count and a short description. Images load
 * through Coil's AsyncImage, while the text rows read fields of the Subreddit directly.
 */
package com.gartevia.reddit.widget.contentcard

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.zalveno.araw.models.Subreddit
import com.gartevia.reddit.R
import com.gartevia.reddit.ext.banner
import com.gartevia.reddit.ext.formatBigNumber
import com.gartevia.reddit.ext.icon
import com.gartevia.reddit.ext.reduceAmp

@Composable
fun SearchSubredditCard(subreddit: Subreddit, onClick: () -> Unit) {
    // Modifier order matters here. Padding comes first, so the 6dp margin surrounds the shadow.
    // Clip precedes background, so the surface fill takes the 24dp rounded shape, and clickable
    // follows clip, so its ripple keeps the same corners. aspectRatio sets height to width divided
    // by 1.0643275, so a card 320dp wide is about 300.7dp tall.
    val modifierLR = Modifier
        .fillMaxWidth()
        .aspectRatio(1.0643275F)
        .padding(6.dp)
        .shadow(
            10.dp,
            RoundedCornerShape(24.dp),
            ambientColor = MaterialTheme.colorScheme.tertiaryContainer.copy(0.5F),
            spotColor = MaterialTheme.colorScheme.tertiary.copy(0.5F),
        )
        .clip(RoundedCornerShape(24.dp))
        .background(MaterialTheme.colorScheme.surface)
        .clickable { onClick() }

    Column(
        modifierLR,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Banner with the subreddit icon overlapping its lower edge
        Box(
            Modifier
                .fillMaxWidth()
                .height(66.dp),
            contentAlignment = Alignment.BottomCenter
        ) {
            // The 12dp bottom padding counts toward the 66dp box and leaves the 54dp image at the
            // top. Background follows the padding, so the surfaceVariant fill covers only those
            // 54dp; it shows when the banner is null or fails, since no error or fallback drawable
            // is set.
            AsyncImage(
                ImageRequest.Builder(LocalContext.current)
                    .data(subreddit.banner()?.reduceAmp())
                    .build(),
                "",
                modifier = Modifier
                    .padding(bottom = 12.dp)
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surfaceVariant)
                    .height(54.dp),
                contentScale = ContentScale.Crop,
            )

            // Aligned to the bottom, this 50dp icon spans 16dp to 66dp and covers the banner's
            // last 38dp. A 25dp radius on a 50dp square makes a circle, and the 1dp padding after
            // the surface background leaves a thin ring. A null icon() uses the fallback drawable
            // and a failed load uses the error drawable.
            AsyncImage(
                ImageRequest.Builder(LocalContext.current)
                    .data(subreddit.icon())
                    .error(R.drawable.ic_sr_default)
                    .fallback(R.drawable.ic_sr_default)
                    .build(),
                contentDescription = "",
                modifier = Modifier
                    .size(50.dp)
                    .clip(RoundedCornerShape(25.dp))
                    .background(MaterialTheme.colorScheme.surface)
                    .padding(1.dp),
                contentScale = ContentScale.Crop,
            )
        }

        Text(
            text = subreddit.displayNamePrefixed,
            modifier = Modifier.padding(start = 12.dp, top = 8.dp, end = 12.dp),
            style = MaterialTheme.typography.titleSmall,
            color = MaterialTheme.colorScheme.primary,
            maxLines = 1,
            overflow = TextOverflow.Clip,
        )

        // With no padding, the member count sits directly under the name.
        Text(
            text = "${subreddit.subscribers.formatBigNumber()} ${stringResource(R.string.subreddit_detail_member)}",
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.secondary,
        )
        // A null description becomes an empty row; text past two lines ends in an ellipsis.
        Text(
            text = subreddit.description ?: "",
            style = MaterialTheme.typography.labelSmall,
            modifier = Modifier.padding(start = 12.dp, top = 8.dp, end = 12.dp),
            color = MaterialTheme.colorScheme.secondary,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
