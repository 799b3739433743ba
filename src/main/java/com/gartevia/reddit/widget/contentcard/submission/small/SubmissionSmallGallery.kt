/*
 * Renders a submission's gallery as a two-column grid of at most four small tiles. It takes the
 * images from galleryList and blurs them when the post is a spoiler, or when it is over 18 and
 * blurNSFW is on. When more than four images exist, the fourth tile shows a count of the remaining
 * images instead of an image. Nothing is drawn if galleryList returns null.
 */
package com.gartevia.reddit.widget.contentcard.submission.small

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.imageLoader
import coil.request.ImageRequest
import com.zalveno.araw.models.Submission
import com.gartevia.reddit.R
import com.gartevia.reddit.core.config.LocalConfig
import com.gartevia.reddit.ext.galleryList
import com.gartevia.reddit.ext.reduceAmp
import com.gartevia.reddit.utils.BlurTransformation

@Composable
fun SubmissionSmallGallery(
    submission: Submission,
    modifier: Modifier
) {
    val context = LocalContext.current
    val config = LocalConfig(context)

    // && binds tighter than ||, so a spoiler is always blurred, while an over-18 post is blurred
    // only when config.blurNSFW is true.
    val needBlur = submission.isSpoiler || config.blurNSFW && submission.over18

    val list = submission.galleryList()

    // A null gallery list renders nothing, and an empty one gives a grid with no tiles.
    if (list != null) {
        // get only 4 images for displaying on a grid
        val imageList = if (list.size > 3) list.subList(0, 4) else list

        // With two fixed columns, the four tiles at most form up to two rows of two.
        val columnCounts = 2
        LazyVerticalGrid(
            columns = GridCells.Fixed(columnCounts),
            modifier = modifier,
            content = {
                items(imageList.size) {
                    // last we add a card for displaying the how many more rest of the items
                    if (it == 3 && list.size > 4) {
                        // Index 3 shows a counter only when more than four images exist, and the
                        // counter stands for the fourth image plus the rest. For 7 images, tiles 0
                        // to 2 are images and this tile reads "+4".
                        val endGalleryString = "+${list.size - 3}"

                        Box(
                            modifier = Modifier
                                .padding(2.dp)
                                .height(38.dp)
                                .clip(RoundedCornerShape(12))
                                .background(MaterialTheme.colorScheme.primaryContainer),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = endGalleryString,
                                color = MaterialTheme.colorScheme.onPrimaryContainer,
                                style = MaterialTheme.typography.bodyMedium
                            )
                        }
                    } else {
                        // Otherwise the tile shows list[it]. Indexing the full list works because
                        // imageList is its first four entries, so the index stays in range for
                        // both.
                        val imageLoader = context.imageLoader
                        val detail = list[it]
                        val url = detail.url.reduceAmp()

                        val transformations =
                            if (needBlur) listOf(BlurTransformation(context, 15f)) else emptyList()

                        // Each tile loads at size 100 with the holder placeholder. The blur
                        // transformation is added only when needBlur is true, so unblurred posts
                        // pass an empty list.
                        val image = ImageRequest.Builder(context)
                            .data(url)
                            .placeholder(R.drawable.holder)
                            .size(100)
                            .transformations(transformations)
                            .build()

                        // Crop fills the 38dp tall rounded tile, cutting off whatever overflows
                        // instead of stretching the image.
                        Image(
                            painter = rememberAsyncImagePainter(model = image, imageLoader = imageLoader),
                            contentDescription = "",
                            modifier = modifier
                                .padding(2.dp)
                                .height(38.dp)
                                .clip(RoundedCornerShape(12)),
                            contentScale = ContentScale.Crop
                        )

                    }
                }
            })

    }

}
