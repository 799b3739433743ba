/*
 * Shows the detail page for one submission. It gets its view model through Hilt, starts it once
 * with the submission id and an optional comment id, and then shows whatever state the view model
 * holds. While content loads, a spinner is drawn. Once loaded, video submissions go to VideoDetail
 * and all other types go to TextDetail. A PostDelete event pops the screen, and leaving a video
 * restyles the status bar.
 */
package com.gartevia.reddit.presentation.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.gartevia.reddit.data.vo.SubmissionType
import com.gartevia.reddit.data.vo.event.DetailEvent
import com.gartevia.reddit.ext.isLight
import com.gartevia.reddit.ext.type
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

@Composable
fun DetailScreen(
    navController: NavController,
    subId: String,
    showCommentFromList: Boolean = false,
    cId: String?,
) {
    val viewModel: DetailViewModel = hiltViewModel()
    val listState = rememberLazyListState()
    var mediaExit by remember { mutableStateOf(false) }

    // The init effect is only composed while initFinished is false. Its Unit key means it runs
    // once each time this branch enters composition, not on every recomposition.
    if (!viewModel.initFinished) {
        // A comment id of "0" means no comment to focus on
        LaunchedEffect(Unit) { viewModel.init(subId, if (cId == "0") null else cId) }
    }

    // While mediaExit is true, every recomposition sets a transparent status bar. The icons are
    // dark when the theme's primary colour is light.
    if (mediaExit) {
        val systemUiController = rememberSystemUiController()
        systemUiController.setStatusBarColor(
            color = Color.Transparent,
            darkIcons = MaterialTheme.colors.primary.isLight()
        )
    }

    LaunchedEffect(listState) {
        snapshotFlow { listState.firstVisibleItemIndex }
            .distinctUntilChanged()
            .filter { it > 0 }
            .collect { }
    }

    // This effect is keyed on the event value, so it restarts whenever a recomposition sees a
    // different event. Only PostDelete leaves the screen.
    LaunchedEffect(viewModel.event) {
        if (viewModel.event is DetailEvent.PostDelete) navController.popBackStack()
    }

    // This runs once each time the screen enters composition. A non-empty updatableSubId asks the
    // view model to refresh that submission, and an empty one skips the refresh.
    LaunchedEffect(Unit) {
        if (viewModel.updatableSubId.isNotEmpty()) {
            viewModel.updateSubmission(viewModel.updatableSubId)
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
    ) {

        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            when {
                viewModel.loadingContent -> {
                    CircularProgressIndicator(
                        color = MaterialTheme.colors.secondary,
                        strokeWidth = 2.dp
                    )
                }
                else -> {
                    // If loading has finished but submission is still null, the centred box stays
                    // empty.
                    viewModel.submission?.run {
                        when (content.type()) {
                            SubmissionType.VIDEO -> {
                                VideoDetail(
                                    navController,
                                    viewModel,
                                    this,
                                    showCommentFromList,
                                    {
                                        // The flag is set before popping the back stack, so the
                                        // status bar branch above can run on the recomposition
                                        // that follows.
                                        mediaExit = true
                                        navController.popBackStack()
                                    }
                                )
                            }
                            else -> {
                                TextDetail(
                                    navController,
                                    this,
                                    viewModel
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
