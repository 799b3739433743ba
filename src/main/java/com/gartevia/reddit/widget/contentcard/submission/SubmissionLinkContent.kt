/*
 * Renders a link submission as a clickable card, but only when a preview image exists; otherwise
 * nothing is drawn. The image fills the card, and a 64dp strip pinned to the bottom shows the Open
 * Graph title and description. A short URL chip sits just above that strip. The card's shape
 * follows the image's width-to-height ratio. The image is blurred for spoilers, or for NSFW posts
 * when the config asks for it.
 */
package com.gartevia.reddit.widget.contentcard.submission

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.gartevia.reddit.R
import com.gartevia.reddit.core.config.LocalConfig
import com.gartevia.reddit.data.vo.wrap.RedditSubmission
import com.gartevia.reddit.ext.previewImage
import com.gartevia.reddit.ext.reduceAmp
import com.gartevia.reddit.ext.shortUrl
import com.gartevia.reddit.utils.BlurTransformation

/**
 * 链接
 */
@Composable
fun SubmissionLinkContent(
    redditSubmission: RedditSubmission,
    modifier: Modifier,
    roundedClip: Boolean = true,
    onLinkClicked: (String) -> Unit
) {

    val submission = redditSubmission.content

    val context = LocalContext.current

    val configVo = LocalConfig(context)

    // A spoiler is blurred regardless of settings; an over-18 post is blurred only when the
    // config's blurNSFW is on.
    val needBlur = submission.isSpoiler || (configVo.blurNSFW && submission.over18)

    val imageDetail = submission.previewImage()


    if (imageDetail != null) {

        // 宽高比限制在 0.3 到 1 之间
        val fraction =
            (imageDetail.width.toFloat() / imageDetail.height).coerceAtMost(1f).coerceAtLeast(0.3f)

        // roundedClip 控制是否打开网页外部的圆角
        val clipSize = if (roundedClip) 18f else 0f
        // The same flag sets a 3dp inset around the content, so with roundedClip false the image
        // reaches the card edges.
        val space = if (roundedClip) 3f else 0f

        // aspectRatio takes width over height. A 1200x600 image gives 2, which is clamped to 1, so
        // the card is square. A 300x1200 image gives 0.25, which is raised to 0.3, so the card is
        // about 3.3 times as tall as it is wide.
        ConstraintLayout(

            modifier = modifier
                .fillMaxWidth()
                .aspectRatio(fraction)
                .background(MaterialTheme.colors.surface)
                .padding(space.dp)
                .clickable {
                    // A tap anywhere in the card reports the submission's url, not the preview
                    // image url.
                    onLinkClicked(submission.url)
                }
            ,

        ) {

            val (imageRef, contentLayout, linkLabel) = createRefs()

            // This is the blurred variant, used only when needBlur holds; it fades in over 100 ms
            // instead of the 1000 ms of the plain variant.
            val data = ImageRequest.Builder(LocalContext.current)
                .data(imageDetail.url.reduceAmp())
                .placeholder(R.drawable.holder)
                .crossfade(100)
                .transformations(BlurTransformation(context, 15f))
                .build()

            val inData = ImageRequest.Builder(LocalContext.current)
                .data(imageDetail.url.reduceAmp())
                .placeholder(R.drawable.holder)
                .crossfade(1000)
                .build()

            // Both requests are built on each composition, and needBlur picks which one Coil
            // loads; Crop fills the constrained area and cuts off any overflow.
            AsyncImage(
                model = if (!needBlur) inData else data,
                contentDescription = "",
                modifier =
                Modifier
                    .fillMaxHeight()
                    .clip(RoundedCornerShape(topStart = clipSize.dp, topEnd = clipSize.dp))
                    .constrainAs(imageRef) {
                        // Linking all four sides centers the image and lets it span the full
                        // height; only its top corners are rounded, by clipSize.
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                contentScale = ContentScale.Crop
            )

            // This strip is drawn after the image and has an opaque surface background, so it
            // covers the bottom 64dp of the image.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(64.dp)
                    .background(MaterialTheme.colors.surface)
                    .padding(horizontal = 12.dp)
                    .constrainAs(contentLayout) {
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                ,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // Falls back to the raw url when there is no Open Graph data or it has no title;
                // long text is cut to one line with an ellipsis.
                Text(
                    text = redditSubmission.openGraphVO?.title ?: submission.url,
                    style = MaterialTheme.typography.subtitle1,
                    color = MaterialTheme.colors.onSurface, modifier = Modifier,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                // Shows three dots when no description is available.
                Text(
                    text = redditSubmission.openGraphVO?.description ?: "...",
                    style = MaterialTheme.typography.caption,
                    color = MaterialTheme.colors.onBackground, modifier = Modifier.padding(top = 5.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }

            // 链接
            Text(
                text = submission.url.shortUrl(),
                style = MaterialTheme.typography.overline,
                color = MaterialTheme.colors.onSurface,
                modifier =
                    Modifier
                        .padding(start = 12.dp, bottom = 9.dp)
                        .clip(RoundedCornerShape(20))
                        .background(MaterialTheme.colors.surface.copy(alpha = 0.8f))
                        .padding(vertical = 9.dp)
                        .constrainAs(linkLabel) {
                            // The chip's bottom is anchored to the strip's top, and its 9dp bottom
                            // padding lies outside the background, so it floats 9dp above the
                            // strip over the image. The 0.8 alpha background lets the image show
                            // faintly through.
                            bottom.linkTo(contentLayout.top)
                            start.linkTo(parent.start)
                        }
            )

        }

    }
}
