/*
 * Renders a submission's gallery as a swipeable horizontal pager of images, with a page counter
 * badge over it. The gallery list sets both the page count and the box's aspect ratio, which comes
 * from the last item. An effect copies the pager's current page into local state, and that state
 * drives the badge and the index passed to the click callback. Spoilers, and over-18 posts when
 * the config's blurNSFW flag is set, load through a blur transformation instead.
 */
package com.gartevia.reddit.widget.contentcard.submission.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.imageLoader
import coil.request.ImageRequest
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.gartevia.reddit.R
import com.gartevia.reddit.core.config.LocalConfig
import com.gartevia.reddit.data.vo.wrap.RedditSubmission
import com.gartevia.reddit.ext.galleryList
import com.gartevia.reddit.ext.reduceAmp
import com.gartevia.reddit.utils.BlurTransformation
import com.gartevia.reddit.core.log.AppLog

@OptIn(ExperimentalPagerApi::class)
@Composable
fun SubmissionDetailGalleryContent(redditSubmission: RedditSubmission, modifier: Modifier, onImageClicked: (Int) -> Unit) {
    val pagerState = rememberPagerState()
    // Mirrors pagerState.currentPage through the effect below; starting at 0 makes the badge read
    // 1/N before the first emission arrives.
    var currentPage by remember { mutableStateOf(0) }
    val context = LocalContext.current
    val config = LocalConfig(context)
    val needBlur =
        redditSubmission.content.isSpoiler || (config.blurNSFW && redditSubmission.content.over18)

    // Keyed on pagerState, so collection restarts only when the pager state object changes;
    // snapshotFlow emits whenever the page value read inside it changes.
    LaunchedEffect(pagerState) {
        // Collect from a snapshotFlow reading the currentPage
        snapshotFlow { pagerState.currentPage }.collect { page ->
            currentPage = page
        }
    }
    val imageLoader = LocalContext.current.imageLoader
    val galleryItems = redditSubmission.content.galleryList()
    // A null gallery list gives 0 pages, and the let block below is then skipped, so nothing is
    // drawn.
    val pageCount = galleryItems?.size ?: 0
    galleryItems?.forEach {
        AppLog.log(it.url)
    }

    galleryItems?.let {
        val lastGallery = galleryItems.last()
        // The last item's width/height ratio is clamped to the range 0.75 to 2; for example,
        // 1080x1920 gives 0.5625 and becomes 0.75, while 4000x1000 gives 4 and becomes 2.
        Box(
            modifier = modifier
                .aspectRatio((lastGallery.width / lastGallery.height.toFloat()).coerceAtLeast(3f / 4f).coerceAtMost(2f))
                .clickable {
                    // Passes the 0-based page index last copied from the pager.
                    onImageClicked(currentPage)
                },
            contentAlignment = Alignment.BottomCenter
        ) {
            HorizontalPager(
                count = pageCount,
                modifier = Modifier.fillMaxWidth(),
                state = pagerState
            ) { page ->
                val imageDetail = galleryItems[page]
                val request = ImageRequest.Builder(LocalContext.current)
                    .data(imageDetail.url.reduceAmp())
                    .placeholder(R.drawable.holder)
                    .crossfade(1000)
                    .build()
                // This request has a blur radius of 15 and a shorter crossfade; both requests are
                // built for each page, but only one is used below.
                val reqBlur = ImageRequest.Builder(LocalContext.current)
                    .data(imageDetail.url.reduceAmp())
                    .placeholder(R.drawable.holder)
                    .crossfade(100)
                    .transformations(BlurTransformation(context, 15f))
                    .build()
                // ContentScale.Fit over a black background letterboxes images whose ratio differs
                // from the clamped box ratio.
                Image(
                    painter = rememberAsyncImagePainter(model = if (needBlur) reqBlur else request, imageLoader = imageLoader),
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.Black),
                    contentScale = ContentScale.Fit
                )
            }
            // Declared after the pager, so it draws on top of it, and it sits at bottom center
            // through the outer Box's contentAlignment.
            Box(
                modifier = Modifier
                    .padding(10.dp)
                    .size(48.dp, 20.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(Color.Black.copy(alpha = 0.7f)),
                contentAlignment = Alignment.Center
            ) {
                // Shows a 1-based count, so index 2 of 5 pages reads "3/5".
                Text(text = "${currentPage + 1}/$pageCount", color = Color.White, style = MaterialTheme.typography.caption)
            }
        }
    }
}
