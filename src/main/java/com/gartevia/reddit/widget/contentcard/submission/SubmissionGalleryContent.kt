/*
 * Shows the first image of a submission's gallery as a cropped, full-width preview, with a corner
 * badge giving the gallery's item count. Nothing is drawn when the gallery list is null or empty.
 * Two Coil requests are built for the same URL and one is chosen. A 100 px blurred request is used
 * for spoilers, and for over-18 posts when the config enables NSFW blurring; otherwise a 1000 px
 * request is used. The image and the badge share one Box whose height comes from the first image's
 * clamped aspect ratio.
 */
package com.gartevia.reddit.widget.contentcard.submission

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FilterNone
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.rememberAsyncImagePainter
import coil.imageLoader
import coil.request.ImageRequest

import com.zalveno.araw.models.Submission
import com.gartevia.reddit.R
import com.gartevia.reddit.core.config.LocalConfig
import com.gartevia.reddit.ext.galleryList
import com.gartevia.reddit.ext.isGif
import com.gartevia.reddit.ext.reduceAmp
import com.gartevia.reddit.utils.BlurTransformation

import kotlin.math.max

@Composable
fun SubmissionGalleryContent(submission: Submission, modifier: Modifier) {
    // Lowest width-to-height ratio allowed. For example, a 600x1200 image (0.5) is raised to 0.58,
    // so the box is never more than about 1.72 times as tall as it is wide.
    val maxAmp = 0.58f
    val imageLoader = LocalContext.current.imageLoader
    val context = LocalContext.current
    val config = LocalConfig(context)
    val shouldShowBlurView = submission.isSpoiler || (config.blurNSFW && submission.over18)

    val galleryList = submission.galleryList()
    val imageDetail =  galleryList?.firstOrNull()
    if (imageDetail == null){
        return
    }

    val realRatio = max(imageDetail.width.toFloat() / imageDetail.height, maxAmp)
    // GIF submissions load submission.cover instead of the first gallery item's URL, but the first
    // item still sets the aspect ratio.
    val urlString = if (submission.isGif()) submission.cover else imageDetail.url.reduceAmp()
    // Shadows the parameter, so the Box below gets the caller's modifier plus full width and the
    // ratio-derived height.
    val modifier = modifier
        .fillMaxWidth()
        .aspectRatio(realRatio)

    val normalRequest =  ImageRequest.Builder(context)
        .data(data = urlString)
        .placeholder(R.drawable.holder)
        .apply {
            size(1000)
        }
        .build()

    val lowRequest = ImageRequest.Builder(context)
        .data(data = urlString)
        .placeholder(R.drawable.holder)
        .size(100)
        .transformations(BlurTransformation(context, radius = 15f))
        .build()
    val feedUrlRequest = if (shouldShowBlurView) lowRequest else  normalRequest

    // TopEnd alignment places the count badge in the top-right corner, over the image.
    Box(
        contentAlignment = Alignment.TopEnd,
        modifier = modifier
    ) {
        // Crop fills the whole box, so an image whose ratio was clamped is cut rather than
        // letterboxed.
        Image(
            painter = rememberAsyncImagePainter(model = feedUrlRequest, imageLoader = imageLoader),
            contentDescription = "",
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .fillMaxSize()
        )

        Row (horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .padding(6.dp)
                .size(40.dp, 20.dp)
                .clip(RoundedCornerShape(2.dp))
                .background(Color.Black.copy(alpha = 0.8f))
        ){
            Icon(
                imageVector = Icons.Default.FilterNone,
                contentDescription = "",
                tint = Color.DarkGray,
                modifier = Modifier
                    .size(12.dp)
            )
            // Shows the full item count, with the first image included; three items read "+ 3".
            Text(text = "+ ${galleryList?.size ?: 0}",
                color = Color.DarkGray,
                style = MaterialTheme.typography.labelSmall.copy(fontSize = 8.sp),
                modifier = Modifier
                    .padding(start = 2.dp)
                )
        }

    }
}
