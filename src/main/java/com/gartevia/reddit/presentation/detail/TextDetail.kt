/*
 * Shows a post's detail screen inside a modal bottom sheet layout: a header with back and
 * community navigation, a lazy list of the view model's detail items, a floating reply entry, and
 * a reply dialog drawn over everything. A sort request from a list item stores the current sorting
 * and opens the sheet, and the sheet's choice goes back to viewModel.reloadComments. Reply
 * requests from list items or the floating entry set saved state (replyComment, showReplyDialog),
 * which decides whether the dialog appears and what it replies to. Scroll stops pass the visible
 * item info to the view model.
 */
package com.gartevia.reddit.presentation.detail

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.zalveno.araw.models.Comment
import com.zalveno.araw.models.SubredditDetail
import com.zalveno.araw.models.base.Replyable
import com.zalveno.araw.models.enums.CommentsSorting
import com.gartevia.reddit.R
import com.gartevia.reddit.data.vo.wrap.RedditSubmission
import com.gartevia.reddit.ext.rippleClickable
import com.gartevia.reddit.utils.trackScreenView
import com.gartevia.reddit.widget.contentcard.submission.SubmissionHeader
import com.gartevia.reddit.widget.custom.BottomSheetDialog
import com.gartevia.reddit.widget.custom.CommonHeader
import com.gartevia.reddit.widget.custom.rememberBottomSheetState
import com.gartevia.reddit.widget.detail.CommentBottomDialog
import com.gartevia.reddit.widget.detail.ReplyDialog
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
fun TextDetail(
    navController: NavController,
    redditSubmission: RedditSubmission,
    viewModel: DetailViewModel
) {
    val listState = rememberLazyListState()
    val context = LocalContext.current
    // The sheet starts hidden and holds the comment sorting picker; only a list item's sort
    // callback opens it.
    val bottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // Holds the sorting the picker shows as selected. It is set from the item that asked to sort,
    // not from the result of reloadComments.
    var commentsSorting by rememberSaveable {
        mutableStateOf(CommentsSorting.BEST)
    }
    // A null value means the reply targets the submission itself rather than a comment; see the
    // fallback where the dialog is built.
    var replyComment by rememberSaveable {
        mutableStateOf<Comment?>(null)
    }

    val scope = rememberCoroutineScope()
    var showReplyDialog: Boolean by rememberSaveable {
        mutableStateOf(false)
    }
    // Back is intercepted only while the sheet is fully expanded, so the first back press closes
    // the sheet. In any other sheet state the default back handling runs.
    BackHandler(bottomSheetState.currentValue == ModalBottomSheetValue.Expanded) {
        scope.launch {
            bottomSheetState.hide()
        }
    }
    trackScreenView("TextDetail")

    // Report the visible items whenever scrolling comes to a stop
    LaunchedEffect(key1 = listState, block = {
        snapshotFlow { listState.isScrollInProgress }
            .distinctUntilChanged()
            .filter { !it }
            .collect {
                // snapshotFlow emits the initial false, which passes the filter, so this also runs
                // once on first composition. distinctUntilChanged then limits it to one call for
                // each true-to-false change.
                viewModel.onScrollStop(listState.layoutInfo.visibleItemsInfo)
            }
    })
    Box(modifier = Modifier.fillMaxSize()) {
        ModalBottomSheetLayout(
            sheetContent = {
                CommentBottomDialog(commentsSorting, { sortingType ->
                    scope.launch { bottomSheetState.hide() }
                    // The hide animation is launched without waiting, so the reload starts while
                    // the sheet is still closing.
                    viewModel.reloadComments(sortingType)
                })
            },
            sheetState = bottomSheetState,
            sheetBackgroundColor = Color.Transparent,
            content = {
                Column(modifier = Modifier.fillMaxSize()) {
                    // A community click builds a route such as "subredditDetail?subId=androiddev"
                    // from the subreddit name. User clicks are ignored through the empty lambda.
                    DetailHeader(redditSubmission, { navController.popBackStack() }, { _, subredditName ->
                        navController.navigate("subredditDetail?subId=%s".format(subredditName))
                    }, {})

                    // BottomEnd alignment puts CommentReplyLayout over the list's bottom end. The
                    // list's 80dp bottom padding lets the last items scroll clear of it.
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomEnd) {
                        LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            state = listState,
                            contentPadding = PaddingValues(bottom = 80.dp)
                        ) {
                            val dataList = viewModel.dataList
                            // Keys come from each item's hashCode, which animateItemPlacement uses
                            // to track items when the list changes.
                            items(dataList, key = { it.hashCode() }) { data ->
                                Box(modifier = Modifier.animateItemPlacement()) {
                                    // The first callback records the requested sorting and shows
                                    // the sheet. The second sets a comment as the reply target,
                                    // but only when logged in; otherwise it shows a toast.
                                    DetailContent(navController, data, viewModel, { sortingType ->
                                        commentsSorting = sortingType
                                        scope.launch { bottomSheetState.show() }
                                    }, {
                                        if (viewModel.isLogin()) {
                                            replyComment = it
                                            showReplyDialog = true
                                        } else {
                                            Toast.makeText(context, R.string.common_no_login_hint, Toast.LENGTH_SHORT).show()
                                        }
                                    })
                                }
                            }
                        }
                        CommentReplyLayout(onClick = {
                            if (viewModel.isLogin()) {
                                // Clearing the target makes the dialog fall back to the submission
                                // content.
                                replyComment = null
                                showReplyDialog = true
                            } else {
                                Toast.makeText(context, R.string.common_no_login_hint, Toast.LENGTH_SHORT).show()
                            }
                        })
                    }
                }
            })

        if (showReplyDialog) {
            // The comment target wins over the submission. If both are null, nothing is shown even
            // though showReplyDialog stays true.
            val replyable: Replyable? = replyComment ?: viewModel.submission?.content
            replyable?.let {
                // This state is remembered inside the if, so a new sheet state is created each
                // time the dialog opens.
                val replyBottomState = rememberBottomSheetState()
                BottomSheetDialog(replyBottomState, onDismissRequest = { showReplyDialog = false }) {
                    // The callback hides the sheet, empties the attached image list and clears the
                    // reply in the view model. showReplyDialog is reset only by onDismissRequest.
                    ReplyDialog(it, viewModel, {
                        replyBottomState.hide()
                        viewModel.updateImageList(listOf())
                        viewModel.clearReply()
                    })
                }
            }
        }
    }
}

@Composable
private fun DetailHeader(
    submission: RedditSubmission,
    onBack: () -> Unit,
    onCommunityClick: (SubredditDetail?, String) -> Unit,
    onUserClick: (String) -> Unit
) {
    // The back icon is 54dp with 15dp padding on each side, which leaves 24dp for the drawn icon.
    CommonHeader(Modifier.padding(10.dp), 0.dp) {
        Icon(
            painter = painterResource(id = R.drawable.ic_back),
            contentDescription = "",
            modifier = Modifier
                .size(54.dp)
                .padding(15.dp)
                .rippleClickable(false) {
                    onBack()
                },
            tint = MaterialTheme.colors.onSurface
        )
        // The community and user click callbacks pass straight through to SubmissionHeader along
        // with the submission content.
        SubmissionHeader(submission.content, onCommunityClick = onCommunityClick, onUserClick = onUserClick)
    }
}
