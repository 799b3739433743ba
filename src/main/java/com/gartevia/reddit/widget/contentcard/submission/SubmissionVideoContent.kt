/*
 * Shows a video submission inside a content card: a blurred still with a play icon for spoilers
 * and NSFW, or a player under a preview-image cover. The player is composed first and the cover on
 * top of it in the same Box, so the cover stays visible until a player callback sets hideCover.
 * The autoplay setting, read through isAutoPlay and isWifiConnected, decides whether a tappable
 * play icon is drawn over the cover. Nothing is shown when the submission has no playable video or
 * no preview image.
 */
package com.gartevia.reddit.widget.contentcard.submission

import android.content.Context
import android.net.ConnectivityManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Scale
import com.gartevia.reddit.R
import com.gartevia.reddit.core.config.LocalConfig
import com.gartevia.reddit.data.vo.AutoPlayCondition
import com.gartevia.reddit.data.vo.wrap.RedditSubmission
import com.gartevia.reddit.ext.noRippleClickable
import com.gartevia.reddit.ext.previewImage
import com.gartevia.reddit.ext.reduceAmp
import com.gartevia.reddit.ext.realRedditVideo
import com.gartevia.reddit.utils.BlurTransformation
import com.gartevia.reddit.widget.player.VideoPlayer

/**
 * onPlayerClicked goes straight to VideoPlayer, while onPlayClicked fires only from the play icon
 * shown when autoplay is off.
 */
@Composable
fun SubmissionVideoContent(
    redditSubmission: RedditSubmission,
    modifier: Modifier,
    onPlayerClicked: () -> Unit,
    onPlayClicked: () -> Unit = {}
) {
    // Hides the cover once the player reports back, and shows it again when the item stops playing.
    var hideCover by remember { mutableStateOf(false) }
    val submission = redditSubmission.content
    val context = LocalContext.current

    val config = LocalConfig(context)
    // NSFW content is blurred only when the setting is on; spoilers always are.
    val shouldBlurSpoiler =
        config.blurNSFW && submission.over18
    val isSpoiler = submission.isSpoiler || shouldBlurSpoiler

    // The remembered flag outlives changes to shouldPlay, so without this reset an item that
    // stopped playing would show only a black box, with neither a player nor a cover.
    if (hideCover && !redditSubmission.shouldPlay) {
        hideCover = false
    }

    val realRedditVideo = submission.realRedditVideo()
    if (realRedditVideo == null) {
        return
    }
    val preview = submission.previewImage()
    if (preview != null) {
        val width = preview.width
        val height = preview.height.toFloat()
        // For a 1920x1080 preview the ratio is about 1.78, so the box height comes from the width;
        // for 1080x1920 it is 0.5625, so the height is capped at 346dp instead.
        val aspectRatio = width / height
        val boxModifier = if (aspectRatio > 1) {
            modifier.aspectRatio(aspectRatio)
        } else {
            modifier.heightIn(0.dp, 346.dp)
        }

        Box(
            modifier = boxModifier
                // Only the blurred cover gets rounded corners.
                .let {
                    if (!isSpoiler)
                        it
                    else
                        it.clip(RoundedCornerShape(12.dp))
                }
                .fillMaxWidth()
                .background(Color.Black),
            contentAlignment = Alignment.Center
        ) {
            // This branch never creates a player, and its play icon has no click handler.
            if (isSpoiler) {
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(preview.url.reduceAmp())
                        .placeholder(R.drawable.holder)
                        .crossfade(100)
                        .scale(Scale.FIT)
                        .memoryCacheKey("${preview.url.reduceAmp()}#blur")
                        .transformations(BlurTransformation(context, 15f))
                        .build(),
                    contentDescription = "",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
                Icon(
                    painter = painterResource(R.drawable.ic_play_indicator),
                    contentDescription = "",
                    modifier = Modifier.size(48.dp),
                    tint = Color.White
                )
            } else {
                if (redditSubmission.shouldPlay) {
                    // Both callbacks set hideCover the same way, so whichever the player fires
                    // first removes the cover; the cover is composed after this call so it paints
                    // on top.
                    VideoPlayer(
                        realRedditVideo,
                        { hideCover = true },
                        { hideCover = true },
                        onPlayerClicked
                    )
                }
                if (!hideCover) {
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(preview.url.reduceAmp())
                            .placeholder(R.drawable.holder)
                            .build(),
                        contentDescription = "",
                        modifier = Modifier
                            .fillMaxHeight()
                            .aspectRatio(aspectRatio),
                        contentScale = ContentScale.Crop
                    )
                    // This is checked on every recomposition, so in WIFI mode it reads the current
                    // connection state each time.
                    if (!isAutoPlay(context)) {
                        Icon(
                            painter = painterResource(R.drawable.ic_play_indicator),
                            contentDescription = "",
                            modifier = Modifier
                                .size(48.dp)
                                .noRippleClickable { onPlayClicked() },
                            tint = Color.White
                        )
                    }
                }
            }
        }
    }
}

/**
 * ALWAYS and NEVER ignore the network; only WIFI depends on the live connection check below.
 */
fun isAutoPlay(context: Context): Boolean {
    val config = LocalConfig(context)
    val autoPlayCondition = config.autoPlayCondition
    return when (autoPlayCondition) {
        AutoPlayCondition.ALWAYS -> true
        AutoPlayCondition.WIFI -> isWifiConnected(context)
        AutoPlayCondition.NEVER -> false
    }
}

private fun isWifiConnected(context: Context): Boolean {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
    // A null result, when there is no Wi-Fi network info, counts as not connected.
    return wifiInfo != null && wifiInfo.isConnected
}
