/*
 * Builds the screen for writing a post to a subreddit. It shows a header with close and post
 * actions, a community row, a tag row, a title field, a body that changes with the post type, and
 * a type selector pinned at the bottom. All form data lives in PostViewModel: the composables read
 * its fields, write typed text back into it, and pass taps either to its methods or to local flags
 * that open bottom sheets. Whether posting is allowed is worked out from the model's fields for
 * each post type. The model's event field reports the outcome, which shows a toast and, on
 * success, leaves the screen.
 */
package com.gartevia.reddit.presentation.post

import android.Manifest
import android.os.Build
import android.widget.Toast
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.zalveno.araw.models.Subreddit
import com.zalveno.araw.models.base.SubredditData
import com.gartevia.reddit.R
import com.gartevia.reddit.data.vo.PostType
import com.gartevia.reddit.data.vo.event.PostPageEvent
import com.gartevia.reddit.data.vo.local.LocalPreviewData
import com.gartevia.reddit.ext.icon
import com.gartevia.reddit.ext.noRippleClickable
import com.gartevia.reddit.ext.rippleClickable
import com.gartevia.reddit.utils.trackScreenView
import com.gartevia.reddit.widget.custom.BottomSheetDialog
import com.gartevia.reddit.widget.custom.CommonHeader
import com.gartevia.reddit.widget.custom.CommunityBottomDialog
import com.gartevia.reddit.widget.custom.rememberBottomSheetState
import com.gartevia.reddit.widget.post.EndDaysSelector
import com.gartevia.reddit.widget.post.FlairBottomDialog
import com.gartevia.reddit.widget.post.GalleryPickerBottomDialog
import com.gartevia.reddit.widget.post.MediaItem
import com.gartevia.reddit.widget.post.PostTypeSelector
import com.gartevia.reddit.widget.post.SubredditRulesBottomSheet
import java.util.UUID

/**
 * Root composable of the post screen; cId is handed to the view model's init the first time the
 * screen composes while the model is not yet initialised.
 */
@ExperimentalComposeUiApi
@ExperimentalMaterialApi
@ExperimentalPermissionsApi
@ExperimentalFoundationApi
@Composable
fun PostScreen(navController: NavController, cId: String) {
    // The view model is scoped by hiltViewModel to the navigation entry, so its title, media lists
    // and flags outlive recomposition; this screen holds only which bottom sheet is open.
    val model: PostViewModel = hiltViewModel()
    val context = LocalContext.current
    // All three permission states are remembered on every composition so that the order of
    // remembered values stays the same on each recompose, whichever one ends up being used.
    val readStoragePermissionState =
        rememberPermissionState(permission = Manifest.permission.READ_EXTERNAL_STORAGE)
    val readMediaImagePermissionState =
        rememberPermissionState(permission = Manifest.permission.READ_MEDIA_IMAGES)
    val readMediaVideoPermissionState =
        rememberPermissionState(permission = Manifest.permission.READ_MEDIA_VIDEO)
    // From API 33 image access needs READ_MEDIA_IMAGES and video access READ_MEDIA_VIDEO; older
    // versions still use READ_EXTERNAL_STORAGE, so all are remembered and one is picked.
    val storagePermissionState =
        if (Build.VERSION.SDK_INT >= 33) readMediaImagePermissionState else readStoragePermissionState

    // Each flag keeps one bottom sheet in composition; the sheet's own close or select handlers
    // only hide it, and the flag is cleared only through that sheet's onDismissRequest.
    var showSubredditsDialog by remember { mutableStateOf(false) }
    var showRulesDialog by remember { mutableStateOf(false) }
    var showFlairDialog by remember { mutableStateOf(false) }
    var showImagesDialog by remember { mutableStateOf(false) }
    var showVideosDialog by remember { mutableStateOf(false) }
    var showEndDaysDialog by remember { mutableStateOf(false) }

    trackScreenView("Post")

    // Guards the one-time load: once the model reports initFinished, coming back to this
    // composition does not call init again, even though the LaunchedEffect block would be new.
    if (!model.initFinished) {
        LaunchedEffect(Unit) {
            model.init(cId)
        }
    }

    // Keyed on the current event, so the block runs once for each new event value; Default does
    // nothing but still reaches the reset call below.
    LaunchedEffect(model.event) {
        when (val event = model.event) {
            is PostPageEvent.Default -> {

            }
            is PostPageEvent.PostFailed -> {
                // A failure leaves the user on the form with what they entered, so they can retry.
                Toast.makeText(context, event.error, Toast.LENGTH_SHORT).show()
            }
            is PostPageEvent.PostSucceed -> {
                Toast.makeText(context, R.string.post_succeed_hint, Toast.LENGTH_SHORT).show()
                // On success the screen pops itself after the toast, so the draft is not left
                // open.
                navController.navigateUp()
            }
        }
        // Runs after every branch, so the handled event is cleared from the model instead of being
        // handled again.
        model.resetEvent()
    }

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        Column(modifier = Modifier.fillMaxSize()) {
            // Sets when the Post button is active: every type needs a title, and media and link
            // types also need content. For example, an IMAGE post with title "Hi" and no images
            // gives false, and TEXT and POLL need only the title.
            val postEnable = when (model.postType) {
                PostType.TEXT -> {
                    model.title.isNotEmpty()
                }
                PostType.IMAGE -> {
                    model.title.isNotEmpty() && model.imageList.isNotEmpty()
                }
                PostType.VIDEO -> {
                    model.title.isNotEmpty() && model.videoList.isNotEmpty()
                }
                PostType.POLL -> {
                    model.title.isNotEmpty()
                }
                PostType.LINK -> {
                    model.title.isNotEmpty() && model.link.isNotEmpty()
                }
            }
            // The post callback checks postEnable again, because the header's post text stays
            // clickable even when it is drawn faded.
            Header(postEnable, model.posting, { navController.popBackStack() }, { if (postEnable) model.post(context) })
            Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
                // bottom padding leaves room for the post type selector drawn over the content
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(bottom = 130.dp)
                ) {
                    // The rules action calls loadRules before opening the sheet, so that the
                    // sheet, which reads model.rules, gets fresh data for the subreddit now
                    // chosen.
                    CommunityRow(
                        Modifier.padding(0.dp, 26.dp, 0.dp, 0.dp),
                        model.subreddit,
                        { showSubredditsDialog = true },
                        { model.loadRules(); showRulesDialog = true },
                    )
                    // The flair tap only opens the flair sheet; the selected flair is stored in
                    // the model by that sheet's onSelect.
                    TagRow(
                        Modifier.padding(18.dp, 32.dp, 6.dp, 0.dp),
                        model.subreddit,
                        model,
                        model.nsfwSelect,
                        model.spoilerSelect,
                        { model.toggleNSFW() },
                        { model.toggleSpoiler() },
                        {showFlairDialog = true},
                    )
                    TitleRow(
                        Modifier.padding(18.dp, 32.dp, 18.dp, 0.dp),
                        model,
                    )
                    // onAdd receives true for video and false for images. On API 33 and up, video
                    // uses READ_MEDIA_VIDEO and images READ_MEDIA_IMAGES; below 33 both use
                    // READ_EXTERNAL_STORAGE. When the permission is missing, only the request is
                    // launched and no picker opens, so the user taps add again after granting it.
                    ContentRow(
                        Modifier.weight(1f),
                        model,
                        {val permissionState = if (it && Build.VERSION.SDK_INT >= 33) readMediaVideoPermissionState else storagePermissionState
                         if (permissionState.status.isGranted) {if(it) {showVideosDialog = true} else {showImagesDialog = true}} else {permissionState.launchPermissionRequest()}},
                        { showEndDaysDialog = true },
                        {
                            // The preview data is stored in the model first because the route
                            // carries only the group id and the start index, not the media paths.
                            // For example, id "g1" and index 2 give
                            // "preview?pId=g1&page=2&showDownload=0".
                            model.savePreview(it)
                            val showDownload = 0
                            navController.navigate("preview?pId=%s&page=%d&showDownload=%d".format(it.id, it.index, showDownload))
                        },
                    )
                }
                // While posting, this empty clickable box sits over the scrolling form and takes
                // its taps; the text fields are also read-only while posting.
                if (model.posting) {
                    // blocks touches on the form while a post is being sent
                    Box(modifier = Modifier
                        .fillMaxSize()
                        .noRippleClickable {  })
                }
            }
        }
        // Drawn after the column in the bottom-aligned box, so it sits on top of the content at
        // the bottom of the screen; changing the type swaps the body that ContentRow shows.
        PostTypeSelector(
            Modifier
                .fillMaxWidth(),
            model.subreddit,
            model.postType,
            { model.updatePostType(it) },
        )
        if (showSubredditsDialog) {
            val sheetState = rememberBottomSheetState()

            BottomSheetDialog(
                state = sheetState,
                onDismissRequest = { showSubredditsDialog = false },
            ) {
                // Selecting a community writes it to the model, and the rows that read
                // model.subreddit recompose with the new name, icon, spoiler option and selector
                // state.
                CommunityBottomDialog(
                    onClose = {
                        sheetState.hide()
                    },
                    onSelect = {
                        model.updateSubreddit(it)
                        sheetState.hide()
                    }
                )
            }
        }
        if (showFlairDialog) {
            val sheetState = rememberBottomSheetState()

            BottomSheetDialog(
                state = sheetState,
                onDismissRequest = { showFlairDialog = false },
            ) {
                // Gets the flair list and the current choice from the model, so the sheet can show
                // which flair is selected.
                FlairBottomDialog(
                    model.flairs,
                    model.selectedFlair,
                    onClose = {
                        sheetState.hide()
                    },
                    onSelect = {
                        model.updateSelectedFlair(it)
                        sheetState.hide()
                    },
                )
            }
        }
        if (showImagesDialog) {
            val sheetState = rememberBottomSheetState()
            BottomSheetDialog(
                state = sheetState,
                onDismissRequest = { showImagesDialog = false },
            ) {
                // Allows up to 20 images, the same limit at which ImageContent stops showing its
                // add tile; the current list is passed in so that earlier choices stay selected.
                GalleryPickerBottomDialog(
                    isVideo = false,
                    20,
                    selectedList = model.imageList,
                    onClose = {
                        sheetState.hide()
                    },
                    onSelect = {
                        model.updateImageList(it)
                        sheetState.hide()
                    }
                )
            }
        }
        if (showVideosDialog) {
            val sheetState = rememberBottomSheetState()
            BottomSheetDialog(
                state = sheetState,
                onDismissRequest = { showVideosDialog = false },
            ) {
                // A video post holds a single video, which matches VideoContent showing its add
                // tile only while the list is empty.
                GalleryPickerBottomDialog(
                    isVideo = true,
                    1,
                    selectedList = model.videoList,
                    onClose = {sheetState.hide()},
                    onSelect = {
                        model.updateVideoList(it)
                        sheetState.hide()
                    },
                )
            }
        }
        if (showEndDaysDialog) {
            val sheetState = rememberBottomSheetState()

            BottomSheetDialog(
                state = sheetState,
                onDismissRequest = { showEndDaysDialog = false },
            ) {
                // Picking a duration stores it in the model and hides the sheet in one step; there
                // is no separate close action here.
                EndDaysSelector(model.duration) {
                    model.updateDuration(it)
                    sheetState.hide()
                }
            }
        }
        if (showRulesDialog) {
            val sheetState = rememberBottomSheetState()

            BottomSheetDialog(
                state = sheetState,
                onDismissRequest = { showRulesDialog = false },
            ) {
                // Shows whatever model.rules holds at the moment; the load was started by the
                // rules action in CommunityRow just before this sheet opened.
                SubredditRulesBottomSheet(
                    model.rules,
                    {
                        sheetState.hide()
                    },
                )
            }
        }
    }
}

/**
 * Top bar with close and post actions. While posting is true the post text is swapped for a
 * spinner, so it cannot be tapped again until the model clears posting.
 */
@Composable
private fun Header(postEnable: Boolean, posting: Boolean, onBack: () -> Unit, onPost: () -> Unit) {
    // The z-index keeps the header drawn above its siblings in the column.
    CommonHeader(modifier = Modifier.zIndex(10f), padding = 6.dp) {
        Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = "",
            modifier = Modifier
                .padding(start = 12.dp)
                .size(24.dp)
                .rippleClickable(false) {
                    onBack()
                },
            tint = MaterialTheme.colors.onSurface,
        )
        // The weighted spacer takes all free width, pushing the post action to the far end.
        Spacer(modifier = Modifier.weight(1f, fill = true))
        if (posting) {
            CircularProgressIndicator(
                modifier = Modifier
                    .padding(end = 18.dp)
                    .size(30.dp),
                color = MaterialTheme.colors.primary,
                strokeWidth = 2.dp
            )
        } else {
            // A disabled state is shown only by 20% alpha; the click still fires, and the caller
            // decides whether to post.
            Text(
                text = stringResource(R.string.post),
                modifier = Modifier
                    .alpha(if (postEnable) 1.0f else 0.2f)
                    .clip(RoundedCornerShape(16.dp))
                    .clickable {
                        onPost()
                    }
                    .padding(12.dp, 6.dp),
                color = MaterialTheme.colors.primary,
                style = MaterialTheme.typography.h5
            )
        }
    }
}

/**
 * Row with the community picker on the left and the rules link on the right; subreddit is null
 * until one is chosen.
 */
@Composable
private fun CommunityRow(
    modifier: Modifier = Modifier,
    subreddit: SubredditData?,
    onChoose: () -> Unit,
    onRules: () -> Unit,
) {
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Row(
            modifier = Modifier
                .padding(start = 4.dp)
                .clip(RoundedCornerShape(18.dp))
                .clickable {
                    onChoose()
                }
                .padding(14.dp, 6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Null when no subreddit is set; the placeholder shows while an image loads and
            // ic_sr_default when the request fails.
            val icon = subreddit?.icon()
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(icon)
                    .placeholder(R.drawable.holder)
                    .error(R.drawable.ic_sr_default)
                    .build(), contentDescription = "", modifier = Modifier
                    .size(30.dp)
                    .clip(RoundedCornerShape(24.dp)), contentScale = ContentScale.Fit,
            )
            // Falls back to a prompt string until a subreddit is chosen.
            Text(
                text = subreddit?.displayName ?: stringResource(R.string.post_choose_subreddit),
                modifier = Modifier
                    .padding(start = 9.dp),
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.body2
            )
            Icon(
                painter = painterResource(R.drawable.ic_arrow_down),
                contentDescription = "",
                modifier = Modifier.padding(start = 6.dp),
                tint = MaterialTheme.colors.secondary,
            )
        }
        // Pushes the rules link to the end of the row.
        Spacer(modifier = Modifier.weight(1f, fill = true))
        Text(
            text = stringResource(R.string.post_rules),
            modifier = Modifier
                .padding(end = 4.dp)
                .clip(RoundedCornerShape(18.dp))
                .clickable {
                    onRules()
                }
                .padding(14.dp, 6.dp),
            color = MaterialTheme.colors.primary,
            style = MaterialTheme.typography.body2,
        )
    }
}

/**
 * Row of post tags: NSFW always, spoiler only where the subreddit allows it, and flair only when
 * the subreddit has flairs.
 */
@Composable
private fun TagRow(
    modifier: Modifier = Modifier,
    data: SubredditData?,
    model: PostViewModel,
    nsfwSelected: Boolean,
    spoilerSelected: Boolean,
    onNSFWSelect: () -> Unit,
    onSpoilerSelect: () -> Unit,
    onFlairSelect: () -> Unit,
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // The spoiler tag needs data to be a Subreddit with areSpoilersEnabled set; a null value
        // or another SubredditData type hides it.
        val showSpoilerTag = (data is Subreddit) && data.areSpoilersEnabled
        PostTag(
            text = stringResource(R.string.tag_nsfw),
            selected = nsfwSelected,
            onSelect = onNSFWSelect
        )
        if (showSpoilerTag) {
            PostTag(
                modifier = Modifier.padding(12.dp, 0.dp, 0.dp, 0.dp),
                stringResource(R.string.tag_spoiler),
                selected = spoilerSelected,
                onSelect = onSpoilerSelect
            )
        }
        // With no flairs loaded, the flair control is left out entirely; otherwise the spacer
        // pushes it to the end of the row.
        if (model.flairs.isNotEmpty()) {
            Spacer(modifier = Modifier.weight(1f, fill = true))
            val flair = model.selectedFlair
            // With nothing chosen, a generic selector is shown; once a flair is set, it is shown
            // in its place, and tapping it opens the same sheet so it can be changed.
            if (flair == null) {
                FlairSelector(onSelect = onFlairSelect)
            } else{
                FlairItem(modifier = Modifier.height(30.dp).padding(horizontal = 12.dp), flair = flair, onClick = onFlairSelect)
            }
        }
    }
}

/**
 * Title field that writes each edit straight into model.title, which also drives postEnable in
 * PostScreen.
 */
@Composable
private fun TitleRow(modifier: Modifier = Modifier, model: PostViewModel) {
    BasicTextField(
        value = model.title,
        onValueChange = { model.title = it },
        modifier = modifier.fillMaxWidth(),
        readOnly = model.posting,
        textStyle = MaterialTheme.typography.h6.copy(color = MaterialTheme.colors.onSurface),
        decorationBox = { innerTextField ->
            Box {
                // The hint is drawn under the real text field inside the same box and disappears
                // once the title has any character.
                if (model.title.isEmpty()) {
                    Text(
                        text = stringResource(R.string.post_title_hint),
                        color = MaterialTheme.colors.onSurface.copy(0.5f),
                        style = MaterialTheme.typography.h6
                    )
                }
                innerTextField()
            }
        }
    )
}

/**
 * Picks the body editor for the current post type; image and video taps are turned into
 * LocalPreviewData before being sent to onPreview.
 */
@Composable
private fun ContentRow(
    modifier: Modifier = Modifier,
    model: PostViewModel,
    onAdd: (Boolean) -> Unit,
    onSelectEndDays: () -> Unit,
    onPreview: (LocalPreviewData) -> Unit,
) {
    when (model.postType) {
        PostType.TEXT -> {
            SelfTextContent(
                modifier = modifier.padding(start = 18.dp, top = 30.dp, end = 18.dp),
                model = model
            )
        }
        PostType.IMAGE -> {
            // Each tap makes a new random group id, so every preview gets its own id. The index is
            // the tapped item's place in the list; for example, tapping the third of five images
            // gives index 2.
            val onClick = {item: MediaItem ->
                val group = UUID.randomUUID().toString()
                val list = model.imageList.map { it.path }
                val index = model.imageList.indexOf(item)
                onPreview(LocalPreviewData(id = group, data = list, video = false, index = index))
            }
            ImageContent(
                modifier = modifier.padding(start = 9.dp, top = 30.dp, end = 9.dp),
                model = model,
                onClick = onClick,
                onAdd = { onAdd(false) }
            )
        }
        PostType.VIDEO -> {
            // Video previews always pass index -1 and the full list of paths, which holds at most
            // one video because of the picker limit.
            val onClick = {item: MediaItem ->
                val group = UUID.randomUUID().toString()
                val list = model.videoList.map { it.path }
                onPreview(LocalPreviewData(id = group, data = list, video = true, index = -1))
            }
            VideoContent(
                modifier = modifier.padding(start = 9.dp, top = 30.dp, end = 9.dp),
                model = model,
                onClick = onClick,
                onAdd = { onAdd(true) }
            )
        }
        // A poll post has a body text field plus poll options, stacked in one column.
        PostType.POLL -> {
            Column(modifier = Modifier.fillMaxWidth()) {
                SelfTextContent(
                    modifier = Modifier.padding(start = 18.dp, top = 30.dp, end = 18.dp),
                    model = model
                )
                // The end-days callback opens the duration sheet kept in PostScreen; the chosen
                // value goes back to the model through that sheet.
                PollContent(
                    Modifier.fillMaxWidth().padding(start = 18.dp, top = 24.dp, end = 18.dp),
                    model,
                    { onSelectEndDays() }
                )
            }
        }
        PostType.LINK -> {
            LinkContent(
                modifier = modifier.padding(start = 18.dp, top = 30.dp, end = 18.dp),
                model = model
            )
        }
        else -> {

        }
    }
}

/**
 * Body text editor used by both text and poll posts, so both types share model.selfText.
 */
@Composable
private fun SelfTextContent(modifier: Modifier = Modifier, model: PostViewModel) {
    BasicTextField(
        value = model.selfText,
        onValueChange = { model.selfText = it },
        modifier = modifier.fillMaxWidth(),
        readOnly = model.posting,
        textStyle = MaterialTheme.typography.body1.copy(color = MaterialTheme.colors.onSurface),
        decorationBox = { innerTextField ->
            Box {
                if (model.selfText.isEmpty()) {
                    Text(
                        text = stringResource(R.string.post_self_text_hint),
                        color = MaterialTheme.colors.onSurface.copy(0.5f),
                        style = MaterialTheme.typography.body1
                    )
                }
                innerTextField()
            }
        }
    )
}

/**
 * Four-column grid of chosen images, each cropped to a square and opening the preview when tapped.
 */
@Composable
private fun ImageContent(
    modifier: Modifier = Modifier,
    model: PostViewModel,
    onClick: (MediaItem) -> Unit,
    onAdd: () -> Unit,
) {
    LazyVerticalGrid(columns = GridCells.Fixed(4), modifier = modifier) {
        items(model.imageList) {
            AsyncImage(
                model = it.path,
                contentDescription = "",
                modifier = Modifier
                    .aspectRatio(1f)
                    .clickable { onClick(it) },
                contentScale = ContentScale.Crop,
            )
        }
        // The add tile follows the last image while fewer than 20 are chosen. For example, 19
        // images and the tile fill 20 cells, or five full rows; at 20 the tile is gone.
        if (model.imageList.size < 20) {
            item {
                Icon(
                    imageVector = Icons.Default.Add,
                    contentDescription = "",
                    modifier = Modifier
                        .aspectRatio(1f)
                        .clickable { onAdd() },
                )
            }
        }
    }
}

/**
 * Three-column grid for the chosen video thumbnail, with the same tap-to-preview behaviour as the
 * image grid.
 */
@Composable
private fun VideoContent(
    modifier: Modifier = Modifier,
    model: PostViewModel,
    onClick: (MediaItem) -> Unit,
    onAdd: () -> Unit,
) {
    LazyVerticalGrid(columns = GridCells.Fixed(3), modifier = modifier) {
        items(model.videoList) {
            AsyncImage(
                model = it.path,
                contentDescription = "",
                modifier = Modifier
                    .aspectRatio(1f)
                    .clickable { onClick(it) },
                contentScale = ContentScale.Crop,
            )
        }
        // Only an empty list shows the add tile, so one video at most is added from here.
        if (model.videoList.isEmpty()) {
            item {
                Icon(
                    imageVector = Icons.Default.Add,
                    contentDescription = "",
                    modifier = Modifier
                        .aspectRatio(1f)
                        .clickable { onAdd() },
                )
            }
        }
    }
}

/**
 * URL field that asks the model for a link preview on every edit and shows the preview card once a
 * title has been found.
 */
@Composable
private fun LinkContent(modifier: Modifier = Modifier, model: PostViewModel) {
    val context = LocalContext.current
    Column(modifier = modifier.fillMaxWidth()){
        // Each keystroke stores the text and calls loadLinkPreview with the new value, so a partly
        // typed URL also triggers a request.
        BasicTextField(
            value = model.link,
            onValueChange = {
                model.link = it
                model.loadLinkPreview(context, it)
            },
            modifier = Modifier.fillMaxWidth(),
            readOnly = model.posting,
            textStyle = MaterialTheme.typography.body1.copy(color = MaterialTheme.colors.onSurface),
            decorationBox = { innerTextField ->
                Box {
                    if (model.link.isEmpty()) {
                        Text(
                            text = stringResource(R.string.post_link_hint),
                            color = MaterialTheme.colors.onSurface.copy(0.5f),
                            style = MaterialTheme.typography.body1
                        )
                    }
                    innerTextField()
                }
            }
        )
        // The card depends only on the preview title; the image URL and description are shown as
        // they are, even if empty.
        if (model.linkPreviewTitle.isNotEmpty()) {
            LinkPreview(modifier = Modifier.fillMaxWidth().padding(0.dp, 20.dp, 0.dp, 0.dp), model.linkPreviewImageUrl, model.linkPreviewTitle, model.linkPreviewDes)
        }
    }
}

/**
 * Fixed-height card showing a link's image, title and description.
 */
@Composable
private fun LinkPreview(modifier: Modifier = Modifier, imgUrl: String, title: String, description: String) {
    // The shadow comes before the clip so that it is drawn outside the rounded shape. A height of
    // 102dp minus 12dp padding on top and bottom leaves 78dp, the same height as the image.
    Row(modifier = modifier
        .fillMaxWidth()
        .height(102.dp)
        .shadow(2.dp, RoundedCornerShape(15.dp))
        .clip(RoundedCornerShape(15.dp))
        .background(MaterialTheme.colors.surface)
        .padding(12.dp)) {
        AsyncImage(
            model = imgUrl,
            contentDescription = "",
            modifier = Modifier
                .height(78.dp)
                .width(90.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(MaterialTheme.colors.secondary.copy(0.5f)),
            contentScale = ContentScale.Fit,
        )
        Column(modifier = Modifier.padding(start = 6.dp)) {
            Text(text = title, color = MaterialTheme.colors.onSurface, style = MaterialTheme.typography.h6)
            // The description is cut off at three lines, so a long one cannot grow past the fixed
            // card height.
            Text(text = description, modifier = Modifier.padding(0.dp, 6.dp, 0.dp, 0.dp), color = MaterialTheme.colors.secondary, maxLines = 3, style = MaterialTheme.typography.body1)
        }
    }
}
