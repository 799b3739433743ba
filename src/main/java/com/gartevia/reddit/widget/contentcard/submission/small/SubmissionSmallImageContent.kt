/*
 * Shows the submission's preview image as a full-width, rounded, cropped thumbnail. For spoilers,
 * and for over-18 posts when blurNSFW is on, it shows a smaller blurred version instead. Both
 * image requests are built on each pass, and the blur flag picks which one the painter loads. With
 * no preview image, nothing is drawn.
 */
package com.gartevia.reddit.widget.contentcard.submission.small

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.rememberAsyncImagePainter
import coil.imageLoader
import coil.request.ImageRequest
import com.zalveno.araw.models.Submission
import com.gartevia.reddit.R
import com.gartevia.reddit.core.config.LocalConfig
import com.gartevia.reddit.ext.previewImage
import com.gartevia.reddit.ext.reduceAmp
import com.gartevia.reddit.utils.BlurTransformation

@Composable
fun SubmissionSmallImageContent(
    submission: Submission,
    modifier: Modifier
) {
    val imageLoader = LocalContext.current.imageLoader
    val context = LocalContext.current
    val cfg = LocalConfig(context)
    // The parentheses match the gallery rule: spoilers always blur, and over-18 posts blur only
    // when the setting asks for it.
    val blurred =
        submission.isSpoiler || (cfg.blurNSFW && submission.over18)

    // previewImage can yield null, in which case the let block is skipped and the composable emits
    // nothing.
    val detail = submission.previewImage()
    detail?.let { it ->
        val blurredRequest = ImageRequest.Builder(context)
            .data(it.url.reduceAmp())
            .placeholder(R.drawable.holder)
            .size(50)
            .transformations(
                BlurTransformation(
                    context,
                    15f
                )
            )
            .build()


        // The sharp request loads at size 200, four times the size of the blurred one, and it has
        // no transformations.
        val sharpRequest = ImageRequest.Builder(context)
            .data(it.url.reduceAmp())
            .placeholder(R.drawable.holder)
            .size(200)
            .build()

        Image(
            painter = rememberAsyncImagePainter(
                model = if (blurred) {
                    blurredRequest
                } else {
                    sharpRequest
                },
                imageLoader = imageLoader
            ),
            contentDescription = "",
            modifier = modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12)),
            contentScale = ContentScale.Crop
        )
    }


}
