package com.gartevia.reddit.widget.contentcard.submission

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.Coil
import coil.compose.rememberAsyncImagePainter
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.zalveno.araw.models.Submission
import com.gartevia.reddit.R
import com.gartevia.reddit.core.config.LocalConfig
import com.gartevia.reddit.ext.isGif
import com.gartevia.reddit.ext.previewImage
import com.gartevia.reddit.ext.reduceAmp
import com.gartevia.reddit.utils.BlurTransformation

/**
 * Composable of rendering an image post's preview image. Spoilers, and NSFW posts when blurring is
 * enabled, are shown blurred.
 */
@Composable
internal fun SubmissionImageContent(
  submission: Submission,
  modifier: Modifier,
) {
  val context = LocalContext.current
  val imageLoader = Coil.imageLoader(context.applicationContext)
  val config = LocalConfig(context)
  val shouldBlur = submission.isSpoiler || (config.blurNSFW && submission.over18)

  // Without a preview image nothing is rendered.
  val preview = submission.previewImage()
  preview?.let {
    // Tall images are capped: a 600x1200 preview gives 0.5, raised to 0.58, so height is at most
    // about 1.72 times the width.
    val ratio = Math.max((it.width.toFloat() / it.height), MIN_RATIO)

    // GIFs load from the submission's cover, other images from the preview URL.
    val imgUrl = if (submission.isGif())
      submission.cover
    else
      it.url.reduceAmp()

    // The sharp request uses the URL as memory cache key and the blurred one a derived key, so the
    // blurred and sharp results are cached separately.
    val goodImg = ImageRequest.Builder(context)
      .data(imgUrl)
      .placeholder(R.drawable.holder)
      .crossfade(1000)
      .memoryCachePolicy(CachePolicy.ENABLED)
      .memoryCacheKey(imgUrl)
      .build()
    // Blurred variant uses a short crossfade and a radius of 15 for spoilers and, when the setting
    // is on, NSFW posts.
    val blurImg = ImageRequest.Builder(context)
      .data(imgUrl)
      .placeholder(R.drawable.holder)
      .crossfade(100)
      .memoryCachePolicy(CachePolicy.ENABLED)
      .memoryCacheKey(imgUrl?.let { "$it#blur" })
      .transformations(BlurTransformation(context, 15.0f))
      .build()
    Image(
      painter = rememberAsyncImagePainter(
        model = if (!shouldBlur) goodImg else blurImg,
        imageLoader = imageLoader
      ),
      contentDescription = "",
      modifier = modifier
        .fillMaxWidth()
        .aspectRatio(ratio),
      contentScale = ContentScale.Crop
    )
  }
}

/**
 * Lower bound on width/height used for the image's aspect ratio.
 */
private const val MIN_RATIO = 0.58f
