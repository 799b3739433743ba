/*
 * Shows one media attachment as a square, rounded, cropped thumbnail with a small delete button
 * pinned to its top-right corner. The image loads asynchronously from the item's path, and taps on
 * the image or the button are passed back to the caller with the same item.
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
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter
import coil.imageLoader
import coil.request.ImageRequest

import com.gartevia.reddit.R
import com.gartevia.reddit.widget.post.MediaItem

/**
 * Holds no state of its own; the caller owns the item and decides what opening or deleting it
 * does.
 */
@Composable
fun PostImageItem(
    mediaItem: MediaItem,
    onClick: (MediaItem) -> Unit,
    onDelete: (MediaItem) -> Unit
) {
    val imageLoader = LocalContext.current.imageLoader
    // The placeholder drawable shows until loading finishes, then the result fades in over 300 ms.
    val request = ImageRequest.Builder(LocalContext.current)
        .data(mediaItem.path)
        .placeholder(R.drawable.holder)
        .crossfade(300)
        .build()
    // aspectRatio(1f) makes the height match the full width, and TopEnd alignment places the
    // delete icon in the top-right corner.
    Box(
        modifier = Modifier
            .padding(3.dp)
            .fillMaxWidth()
            .aspectRatio(1f),
        contentAlignment = Alignment.TopEnd
    ) {
        val cornerRadius = 12.dp
        // The 6 dp inset leaves room at the corner so the 22 dp icon partly overlaps the image
        // edge. Clip comes before clickable so the ripple follows the rounded shape.
        Image(
            painter = rememberAsyncImagePainter(
                model = request,
                imageLoader = imageLoader,
            ),
            contentDescription = "",
            modifier = Modifier
                .padding(6.dp)
                .fillMaxSize()
                .clip(RoundedCornerShape(cornerRadius))
                .clickable { onClick(mediaItem) },
            contentScale = ContentScale.Crop,
        )
        // Drawn after the image, so it sits on top and receives taps in its own area.
        Icon(
            painter = painterResource(R.drawable.ic_post_delete),
            contentDescription = "",
            modifier = Modifier
                .size(22.dp)
                .clip(RoundedCornerShape(cornerRadius))
                .background(MaterialTheme.colors.surface)
                .border(
                    1.dp, MaterialTheme.colors.surface, RoundedCornerShape(cornerRadius)
                )
                .clickable { onDelete(mediaItem) },
            tint = MaterialTheme.colors.onSurface
        )
    }
}
