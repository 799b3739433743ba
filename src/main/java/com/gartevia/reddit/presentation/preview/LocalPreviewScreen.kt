/*
 * Shows a full-screen black preview of media loaded by previewId through a view model when the
 * screen first composes. If the loaded preview is a video, only its first path is played;
 * otherwise every path goes to a photo pager with a page counter. A long press on an image stores
 * its URL and opens a dialog to share or download it, but only when showDownload is true. The
 * dialog flag, the selected URL and the counter page are remembered locals of LocalPreviewScreen,
 * and ImageContent only reads and updates them through callbacks.
 */
package com.gartevia.reddit.presentation.preview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.navigation.NavController
import com.gartevia.reddit.R
import com.gartevia.reddit.core.log.AppLog
import com.gartevia.reddit.ext.rippleClickable
import com.gartevia.reddit.utils.ImageDownloadUtils
import com.gartevia.reddit.utils.ShareUtils
import com.gartevia.reddit.utils.trackScreenView
import com.gartevia.reddit.widget.custom.LocalVideoPlayer
import com.gartevia.reddit.widget.custom.PhotoPager
import com.sebaslogen.resaca.hilt.hiltViewModelScoped

@Composable
fun LocalPreviewScreen(
    navController: NavController,
    previewId: String,
    page: Int,
    showDownload: Boolean,
) {
    // The view model comes from the resaca Hilt helper, so it is scoped to this composable and its
    // previewData survives recomposition.
    val viewModel: LocalPreviewViewModel = hiltViewModelScoped()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    // showDialog and selectedImageUrl are set together by a long press; selectedImageUrl stays
    // empty until the first long press, and both dialog actions read it.
    var showDialog by remember { mutableStateOf(false) }
    // Resolved here because stringResource can only be called during composition, not inside the
    // click lambda that uses the text.
    val shareImageHint = stringResource(id = R.string.viewer_detail_share_image_hint)
    var selectedImageUrl by remember { mutableStateOf("") }
    // currentPage starts from the page argument and only drives the counter text, while the
    // pager's start page comes from the loaded preview's index.
    var currentPage by remember { mutableStateOf(page) }

    trackScreenView("LocalPreview")
    // Keyed on Unit, the load runs once when the screen enters composition, not on each
    // recomposition, so a new previewId passed later does not trigger another load.
    LaunchedEffect(Unit) {
        viewModel.loadPreviewData(previewId)
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black),
        contentAlignment = Alignment.Center
    ) {
        // Nothing but the black background is drawn until previewData is non-null; inside run,
        // video, data and index are read from that preview object.
        viewModel.previewData?.run {
            if (video) {
                // first() needs data to hold at least one path, because it throws on an empty
                // list.
                VideoContent(data.first())
            } else {
                ImageContent(
                    imagePathList = data,
                    initialPage = index,
                    currentPage = currentPage,
                    onPageSelect = {
                        currentPage = it
                    },
                    onLongClick = {
                        selectedImageUrl = it
                        showDialog = true
                    }
                )
            }
        }
        // With showDownload false, long presses still update the state, but no dialog is shown.
        if (showDialog && showDownload) {
            Dialog(onDismissRequest = { showDialog = false }) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(18.dp))
                        .background(MaterialTheme.colorScheme.surface)
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(78.dp)
                            .rippleClickable {
                                // Share closes the dialog first, then saves the image in the
                                // remembered scope and hands whatever the save callback returns to
                                // shareImage along with the hint.
                                showDialog = false
                                ImageDownloadUtils.saveImageToPrivate(context, selectedImageUrl, scope) {
                                    ShareUtils.shareImage(context, it, shareImageHint)
                                }
                            }
                            .padding(horizontal = 30.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_share),
                            contentDescription = "",
                            modifier = Modifier.size(24.dp),
                            tint = MaterialTheme.colorScheme.onSurface
                        )
                        Text(
                            text = stringResource(id = R.string.common_share),
                            modifier = Modifier.padding(horizontal = 15.dp),
                            color = MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.labelLarge
                        )
                    }
                    // The padding comes before background, so the 1dp divider line is inset 18dp
                    // from each edge of the dialog.
                    Spacer(
                        modifier = Modifier
                            .height(1.dp)
                            .padding(horizontal = 18.dp)
                            .fillMaxWidth()
                            .background(MaterialTheme.colorScheme.outline.copy(alpha = 0.9f))
                    )
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(78.dp)
                            .rippleClickable {
                                // Download starts before the dialog closes, the reverse of share's
                                // order; the remembered scope passed in is cancelled when this
                                // screen leaves composition.
                                ImageDownloadUtils.downloadImage(context, selectedImageUrl, scope)
                                showDialog = false
                            }
                            .padding(horizontal = 30.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_save),
                            contentDescription = "",
                            modifier = Modifier.size(24.dp),
                            tint = MaterialTheme.colorScheme.onSurface
                        )
                        Text(
                            text = stringResource(id = R.string.common_download),
                            modifier = Modifier.padding(horizontal = 15.dp),
                            color = MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.labelLarge
                        )
                    }
                }
            }
        }
    }
}

/**
 * Stateless pager wrapper: it reports page selections upward and displays whatever currentPage the
 * caller holds.
 */
@Composable
private fun ImageContent(
    imagePathList: List<String>,
    initialPage: Int,
    currentPage: Int,
    onPageSelect: (Int) -> Unit,
    onLongClick: (String) -> Unit
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopCenter
    ) {
        PhotoPager(
            urlList = imagePathList,
            page = initialPage, onSelected = {
                onPageSelect(it)
                AppLog.log("onPageSelect $it")
            },
            onLongClick = onLongClick
        )
        // The counter appears only for more than one image and is 1-based; for example,
        // currentPage 0 with three paths reads "1/3".
        if (imagePathList.size > 1) {
            Box(
                modifier = Modifier
                    .padding(top = 50.dp)
                    .size(68.dp, 30.dp)
                    .clip(
                        shape = RoundedCornerShape(15)
                    )
                    .background(Color.Black.copy(alpha = 0.7f)),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "${currentPage + 1}/${imagePathList.size}",
                    color = Color.White,
                    style = MaterialTheme.typography.titleSmall
                )
            }
        }
    }
}

/**
 * Plays the single video path across the whole screen.
 */
@Composable
private fun VideoContent(path: String) {
    LocalVideoPlayer(
        modifier = Modifier.fillMaxSize(), videoPath = path
    )
}
