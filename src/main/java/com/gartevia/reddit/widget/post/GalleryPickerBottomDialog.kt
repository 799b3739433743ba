/*
 * Shows a bottom-sheet picker for images or videos. The entry composable gets a scoped view model
 * and starts one load. It then draws a header above a four-column thumbnail grid. The header
 * switches folders through a dropdown, closes the sheet, or confirms the choice. The grid draws
 * each item with a duration label for videos and a check mark when selected. The view model holds
 * the folder map, the visible list and the selection, and the composables only read them and
 * forward taps. When maxCount is 1, a tap returns that one item straight to onSelect instead of
 * changing the selection.
 */
package com.gartevia.reddit.widget.post

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.imageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Scale
import com.gartevia.reddit.R
import com.gartevia.reddit.ext.noRippleClickable
import com.gartevia.reddit.ext.recomposeHighlighter
import com.gartevia.reddit.ext.rippleClickable
import com.gartevia.reddit.utils.DurationUtil
import com.sebaslogen.resaca.hilt.hiltViewModelScoped
import java.io.File

@Composable
fun GalleryPickerBottomDialog(
    isVideo: Boolean,
    maxCount: Int,
    maxSize: Long = -1,
    selectedList: List<MediaItem>,
    onClose: () -> Unit,
    onSelect: (List<MediaItem>) -> Unit,
) {
    val context = LocalContext.current
    // The view model comes from resaca's hiltViewModelScoped, so it is tied to this composable's
    // place in the composition rather than to the hosting activity or navigation entry.
    val model = hiltViewModelScoped<GalleryPickerViewModel>()

    // Keyed on Unit, this effect runs once when the sheet enters composition. Later changes to
    // isVideo, maxCount, maxSize or selectedList are not passed to loadList again.
    LaunchedEffect(Unit) {
        model.loadList(context, isVideo, maxCount, maxSize, selectedList)
    }

    // The clip comes before the background, so the fill is drawn with rounded top corners.
    Column(
        modifier = Modifier
            .navigationBarsPadding()
            .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
            .background(color = MaterialTheme.colorScheme.background)
            .noRippleClickable {
                // swallow clicks on the dialog surface
            }
            .fillMaxSize()
    ) {
        // The dropdown gets the folder map's keys in the map's iteration order. Picking one calls
        // selectFolder, which the grid sees through currentShowingList.
        Header(
            model.currentFolderName,
            isVideo,
            model.folderMap.keys.toList(),
            {
                model.selectFolder(it)
            },
            {
                onClose()
            },
            {
                // The list is read when Save is tapped, so it holds whatever toggleSelect has
                // built up until then.
                onSelect(model.selectedList)
            }
        )
        MediaList(
            Modifier.fillMaxSize(),
            model.currentShowingList,
            model.selectedList
        ) {
            // In single-pick mode the tap finishes the pick right away and skips the selection
            // list, so no check mark appears first.
            if (maxCount == 1) {
                onSelect(listOf(it))
            } else {
                model.toggleSelect(it)
            }
        }
    }
}

@Composable
private fun Header(
    folderName: String,
    isVideo: Boolean,
    folderPathList: List<String>,
    onFolderClick: (String) -> Unit,
    onClose: () -> Unit,
    onSave: () -> Unit
) {
    // Only this header reads this flag. The folder title row sets it to true, and a dismiss or a
    // menu choice sets it back to false.
    var expanded by remember { mutableStateOf(false) }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(66.dp)
            .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
            .background(MaterialTheme.colorScheme.surface),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            modifier = Modifier
                .size(66.dp)
                .rippleClickable(false) { onClose() },
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = "",
            contentScale = ContentScale.Inside,
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface)
        )
        // The weighted box takes all space between the close icon and the Save text, so the folder
        // title stays centred between them.
        Box(Modifier.weight(1f), contentAlignment = Alignment.Center) {
            Row(
                modifier = Modifier
                    .clip(RoundedCornerShape(12.dp))
                    .clickable {
                        expanded = true
                    }
                    .padding(12.dp, 6.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Only the exact folder name "Recent" is swapped for the localized string. Every
                // other name is shown as given, with its width capped at 200dp.
                Text(
                    text = if (folderName == "Recent") stringResource(id = R.string.post_select_recent) else folderName,
                    style = MaterialTheme.typography.titleMedium,
                    color = MaterialTheme.colorScheme.onSurface,
                    softWrap = true,
                    modifier = Modifier
                        .widthIn(min = 0.dp, max = 200.dp)
                )
                Icon(
                    painter = painterResource(id = R.drawable.ic_dropdown_arrow),
                    contentDescription = "",
                    tint = MaterialTheme.colorScheme.onSurface
                )
            }
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
                modifier = Modifier
                    .width(200.dp)
                    .background(MaterialTheme.colorScheme.background)
            ) {
                // Each entry is a folder key, but the menu shows only its last path segment. For
                // example, a/b/Camera shows as Camera. Clicking passes the full key back.
                folderPathList.forEach {
                    DropdownMenuItem(
                        onClick = {
                            onFolderClick(it)
                            expanded = false
                        }
                    ) {
                        Text(
                            text = it.split(File.separator).last(),
                            style = MaterialTheme.typography.titleMedium,
                            color = MaterialTheme.colorScheme.onSurface,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }
            }
        }
        // This modifier has no click handler, so in video mode the invisible Save text cannot be
        // tapped.
        val modifier = if (isVideo) {
            // invisible for video, but keeps its space in the row
            Modifier
                .clip(RoundedCornerShape(12.dp))
                .alpha(0f)
                .padding(12.dp, 6.dp)
        } else {
            Modifier
                .clip(RoundedCornerShape(12.dp))
                .clickable { onSave() }
                .padding(12.dp, 6.dp)
        }
        Text(
            modifier = modifier,
            text = stringResource(id = R.string.post_select_save),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.titleMedium
        )
    }
}

@Composable
private fun MediaList(
    modifier: Modifier = Modifier,
    dataList: List<MediaItem>,
    selectedList: List<MediaItem>,
    onClick: (MediaItem) -> Unit
) {
    // The grid has a fixed four columns. Each cell fills its column width and is kept square by
    // aspectRatio(1f) in ImageItem.
    LazyVerticalGrid(
        columns = GridCells.Fixed(4),
        modifier = modifier
            .background(MaterialTheme.colorScheme.background)
            .recomposeHighlighter()
    ) {
        // Cells are addressed by index into dataList. Selection is found with contains, which
        // checks every selectedList entry by equals for each cell drawn.
        items(dataList.size) { position ->
            val item = dataList[position]
            ImageItem(item, selectedList.contains(item)) {
                onClick(item)
            }
        }
    }
}

@Composable
private fun ImageItem(item: MediaItem, selected: Boolean, onClick: (MediaItem) -> Unit) {
    val context = LocalContext.current
    val imageLoader = context.imageLoader
    // The request is rebuilt on every recomposition of the cell. It loads at 150 pixels with FILL
    // scale and uses the file path as disk cache key, so the same file reuses one cache entry.
    val request = ImageRequest.Builder(context).apply {
        data(item.path)
        placeholder(R.drawable.holder)
        size(150)
        scale(Scale.FILL)
        memoryCachePolicy(CachePolicy.ENABLED)
        diskCacheKey(item.path)
    }.build()
    Box(
        modifier = Modifier
            .padding(1.dp)
            .fillMaxWidth()
            .recomposeHighlighter()
            .aspectRatio(1f),
        contentAlignment = Alignment.BottomEnd
    ) {
        // Only the thumbnail image handles clicks. The duration text and check icon drawn over it
        // have no handler of their own.
        Image(
            painter = rememberAsyncImagePainter(model = request, imageLoader = imageLoader),
            modifier = Modifier
                .fillMaxSize()
                .clickable {
                    onClick(item)
                },
            contentDescription = "",
            contentScale = ContentScale.Crop
        )
        // This inner box aligns to the bottom start, so the duration sits opposite the check mark,
        // which uses the outer box's bottom-end alignment.
        if (item.video) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.BottomStart
            ) {
                Text(
                    modifier = Modifier
                        .padding(9.dp, 6.dp),
                    text = DurationUtil.formatVideoDuration(item.duration),
                    color = Color.White,
                    style = MaterialTheme.typography.bodySmall.copy(
                        shadow = Shadow(
                            color = Color.Black,
                            offset = Offset(0f, 1f),
                            blurRadius = 2f
                        )
                    )
                )
            }
        }
        // The check icon is drawn only when this item was found in selectedList. It sits on a
        // rounded patch in the background colour with a border in that same colour.
        if (selected) {
            Icon(
                modifier = Modifier
                    .padding(6.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .border(
                        1.dp,
                        MaterialTheme.colorScheme.background,
                        RoundedCornerShape(12.dp)
                    )
                    .background(MaterialTheme.colorScheme.background),
                painter = painterResource(id = R.drawable.ic_post_check),
                contentDescription = "",
                tint = MaterialTheme.colorScheme.primary
            )
        }
    }
}
