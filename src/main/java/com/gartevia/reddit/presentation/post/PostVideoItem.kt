/*
 * Draws one square cell of the video grid. The cell holds a cropped, rounded thumbnail loaded
 * asynchronously from the media item's path, a faint dark overlay with a centred play icon, the
 * formatted duration in the bottom-right corner and a small delete button in the top-right. Taps
 * on the thumbnail and on the delete button go back to the caller through the two callbacks, each
 * given this same media item.
 */
package com.gartevia.reddit.presentation.post

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.imageLoader
import coil.request.ImageRequest
import com.gartevia.reddit.R
import com.gartevia.reddit.utils.DurationUtil
import com.gartevia.reddit.widget.post.MediaItem

/** Single thumbnail cell of the video grid. */
@Composable
fun PostVideoItem(
    mediaItem: MediaItem,
    onClick: (MediaItem) -> Unit,
    onDelete: (MediaItem) -> Unit
) {
    val context = LocalContext.current
    // Coil's image loader for this context is passed explicitly to the painter below.
    val imageLoader = context.imageLoader

    // The placeholder drawable shows until the path loads, and then the image fades in over 300
    // ms.
    val previewRequest = ImageRequest.Builder(context)
        .data(mediaItem.path)
        .placeholder(R.drawable.holder)
        .crossfade(300)
        .build()

    // Padding comes before fillMaxWidth and aspectRatio(1f), so the cell stays square inside a 3dp
    // margin. TopEnd alignment puts the delete icon, the only child without its own full-size box,
    // in the top-right corner.
    Box(
        modifier = Modifier.padding(3.dp).fillMaxWidth().aspectRatio(1f),
        contentAlignment = Alignment.TopEnd
    ) {
        // The image has a 6dp inset while the delete icon has none, so the icon overlaps the
        // thumbnail's corner.
        Image(
            painter = rememberAsyncImagePainter(previewRequest, imageLoader),
            contentDescription = "",
            modifier = Modifier
                .padding(6.dp)
                .fillMaxSize()
                .clip(RoundedCornerShape(12.dp))
                .clickable { onClick(mediaItem) },
            contentScale = ContentScale.Crop
        )

        // This layer uses the same padding, size and clip as the image, so the 5% black tint lines
        // up exactly with the thumbnail behind the play icon.
        Box(
            modifier = Modifier
                .padding(6.dp)
                .fillMaxSize()
                .clip(RoundedCornerShape(12.dp))
                .background(Color.Black.copy(alpha = 0.05f)),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_post_play),
                contentDescription = "",
                tint = Color.White
            )
        }

        // A separate full-size box is needed because the outer box aligns to TopEnd; this one puts
        // the duration in the bottom-right of the inset thumbnail.
        Box(modifier = Modifier.padding(6.dp).fillMaxSize(), contentAlignment = Alignment.BottomEnd) {
            val durationText = DurationUtil.formatVideoDuration(mediaItem.duration)
            // The black shadow keeps the white duration text readable over light thumbnails.
            Text(
                text = durationText,
                modifier = Modifier.padding(9.dp, 6.dp),
                color = Color.White,
                style = MaterialTheme.typography.caption.copy(
                    shadow = Shadow(color = Color.Black, offset = Offset(0f, 1f), blurRadius = 2f)
                )
            )
        }

        // This icon is drawn last, so it sits above the image and overlays. The 12dp corners on a
        // 22dp box round it fully, and only this area calls onDelete.
        Icon(
            modifier = Modifier
                .size(22.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(MaterialTheme.colors.surface)
                .border(1.dp, MaterialTheme.colors.surface, RoundedCornerShape(12.dp))
                .clickable { onDelete(mediaItem) },
            painter = painterResource(id = R.drawable.ic_post_delete),
            contentDescription = "",
            tint = MaterialTheme.colors.onSurface,
        )
    }
}
