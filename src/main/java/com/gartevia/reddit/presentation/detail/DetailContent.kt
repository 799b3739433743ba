/*
 * Renders one row of the post-detail list by checking the runtime type of the IDetailData item:
 * the submission card, an ad, the comment sort filter, status cards for empty, error, loading and
 * view-all, and single comments or "more comments" placeholders. Every user action either goes to
 * the DetailViewModel or becomes a route string on the NavController. Two remembered states,
 * showDialog and parent, link a comment card's parent click to the CommentDialog drawn after the
 * type dispatch, so the dialog shows only while both are set.
 */
package com.gartevia.reddit.presentation.detail

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController

import com.zalveno.araw.models.Comment
import com.zalveno.araw.models.MoreComments
import com.zalveno.araw.models.enums.CommentsSorting
import com.gartevia.reddit.data.vo.NoMoreData
import com.gartevia.reddit.data.vo.ads.AdsVO
import com.gartevia.reddit.data.vo.base.IDetailData
import com.gartevia.reddit.data.vo.detail.CommentFilter
import com.gartevia.reddit.data.vo.detail.CommentLoading
import com.gartevia.reddit.data.vo.detail.CommentViewAll
import com.gartevia.reddit.data.vo.error.LoadDataError
import com.gartevia.reddit.data.vo.local.LocalPreviewData
import com.gartevia.reddit.data.vo.wrap.RedditComment
import com.gartevia.reddit.data.vo.wrap.RedditSubmission
import com.gartevia.reddit.ext.galleryList
import com.gartevia.reddit.ext.pollVoteUrl
import com.gartevia.reddit.presentation.submission.DetailMoreOptionHandler
import com.gartevia.reddit.widget.ads.DetailAdsComposeLayout
import com.gartevia.reddit.widget.contentcard.submission.detail.SubmissionCardDetail
import com.gartevia.reddit.widget.detail.CommentCard
import com.gartevia.reddit.widget.detail.CommentDialog
import com.gartevia.reddit.widget.detail.CommentErrorCard
import com.gartevia.reddit.widget.detail.CommentFilterCard
import com.gartevia.reddit.widget.detail.CommentLoadingCard
import com.gartevia.reddit.widget.detail.CommentViewAllCard
import com.gartevia.reddit.widget.detail.MoreCommentCard
import com.gartevia.reddit.widget.detail.NoCommentHintCard
import com.gartevia.reddit.widget.markdown.LinkResolver

import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * onFilterClicked receives the filter item's current sorting, and onReplyClick receives the
 * Comment of the row whose reply button was pressed.
 */
@Composable
fun DetailContent(
    navController: NavController,
    detailData: IDetailData,
    viewModel: DetailViewModel,
    onFilterClicked: (CommentsSorting) -> Unit,
    onReplyClick: (Comment) -> Unit
) {
    val context: Context = LocalContext.current
    // Both states are remembered per call of this composable, so they survive recomposition but
    // belong to this row only.
    val showDialog = remember { mutableStateOf(false) }
    val parent: MutableState<Comment?> = remember { mutableStateOf(null) }

    when (detailData) {
        is RedditSubmission -> {
            // A new handler is built on every recomposition of the submission row.
            val handler = DetailMoreOptionHandler(
                context = context,
                detailViewModel = viewModel
            )
            SubmissionCardDetail(
                detailData,
                handler,
                {
                    viewModel.upvote(context)
                },
                {
                    viewModel.downvote(context)
                },
                {
                    // The translate action toggles on the item's current flag: a translated
                    // submission is reverted, any other is translated.
                    if (detailData.showingTranslate) {
                        viewModel.untranslate()
                    } else viewModel.translate()
                },
                {
                    // Builds the preview's image list: a gallery gives every non-null image URL in
                    // gallery order, or an empty list when galleryList returns null; any other
                    // post gives a one-element list with its cover, or an empty string when there
                    // is no cover. The lambda argument it is the tapped page index.
                    val urlList = if (detailData.content.isGallery == true) {
                        detailData.content.galleryList()?.mapNotNull { img -> img.url } ?: listOf()
                    } else listOf(detailData.content.cover ?: "")
                    val postId = detailData.content.id
                    // The image list is stored in the view model before navigating, since the
                    // route carries only the post id, the page index and showDownload.
                    viewModel.savePreviewData(
                        LocalPreviewData(
                            postId,
                            urlList,
                            false,
                            it
                        )
                    )
                    // For post id "abc" and page 2 this yields
                    // "preview?pId=abc&page=2&showDownload=1"; showDownload is always 1 here.
                    navController.navigate("preview?pId=%s&page=%d&showDownload=%d".format(postId, it, 1))
                },
                {
                    // Each link click builds a new LinkResolver on the current NavController.
                    LinkResolver(navController).resolve(context, it)
                },
                { _, _ ->
                    LinkResolver(navController).resolve(context, detailData.content.pollVoteUrl() ?: return@SubmissionCardDetail)
                    // Reached only when pollVoteUrl was non-null; otherwise the labeled return
                    // above leaves the lambda before the submission id is recorded.
                    viewModel.updatableSubId = detailData.content.id
                },
            )
        }

        is AdsVO -> {
            DetailAdsComposeLayout(
                detailData
            )
        }

        is CommentFilter -> {
            CommentFilterCard(
                commentFilter = detailData,
                {
                    // The first callback passes the sorting the filter currently holds; the second
                    // reloads comments with the sorting it is given.
                    onFilterClicked.invoke(detailData.commentsSorting)
                },
                {
                    viewModel.reloadComments(it)
                }
            )
        }

        is NoMoreData -> {
            NoCommentHintCard()
        }

        is LoadDataError -> {
            // Retrying calls refresh on the view model.
            CommentErrorCard(
                onRetry = {
                    viewModel.refresh()
                }
            )
        }

        is CommentLoading -> {
            CommentLoadingCard()
        }

        is CommentViewAll -> {
            CommentViewAllCard(
                onViewAll = {
                    viewModel.viewAllComments()
                }
            )
        }

        is RedditComment -> {
            // A hidden comment row stays in the list but emits no UI.
            if (!detailData.hide) {
                // Content may be a Comment or a MoreComments placeholder; any other type renders
                // nothing. The image handler finds its page with indexOf, so an image missing from
                // imageList gives page -1, and equal images map to the first match. Link URLs are
                // UTF-8 URL-encoded before going into the webPage route.
                when (val comment = detailData.content) {
                    is Comment -> CommentCard(
                        detailData,
                        onCardClick = {
                            if (it.hideReply) {
                                // A card click toggles replies: hidden replies are shown, visible
                                // ones are hidden.
                                viewModel.showComment(it)
                            } else {
                                viewModel.hideComment(it)
                            }
                        },
                        onParentClick = { comment ->
                            parent.value = comment
                            showDialog.value = true
                        },
                        onUserClick = {
                            navController.navigate("userDetail?username=${it}")
                        },
                        onReplyClick = {
                            onReplyClick.invoke(comment)
                        },
                        onImageClick = {
                            val postId = comment.id
                            val index = detailData.imageList.indexOf(it)
                            viewModel.savePreviewData(
                                LocalPreviewData(
                                    postId,
                                    detailData.imageList.map { img -> img.url },
                                    false,
                                    index
                                )
                            )
                            navController.navigate("preview?pId=%s&page=%d&showDownload=%d".format(postId, index, 1))
                        },
                        onUrlClick = {
                            navController.navigate(
                                "webPage?url=${URLEncoder.encode(it, StandardCharsets.UTF_8.name())}"
                            )
                        },
                        onTranslate = {
                            if (it.showingTranslate) {
                                // As with the submission, the comment's own showingTranslate flag
                                // picks the direction of the toggle.
                                viewModel.untranslate(it)
                            } else {
                                viewModel.translate(it)
                            }
                        },
                        onUpvote = {
                            viewModel.upvote(context, it)
                        },
                        onDownvote = {
                            viewModel.downvote(context, it)
                        },
                        commentMoreOptionListener = CommentMoreOptionHandler(context = LocalContext.current, viewModel = viewModel)
                    )

                    is MoreComments -> MoreCommentCard(
                        detailData,
                        onMoreClicked = {
                            viewModel.loadMoreComments(it)
                        }
                    )

                    else -> {

                    }
                }
            }
        }

        else -> {

        }

    }

    // The dialog is drawn after the dispatch, whatever the row type. Dismissing clears only
    // showDialog, so parent keeps the last comment until the next parent click replaces it.
    if (showDialog.value && parent.value != null) {
        // The non-null assertion is covered by the null check on parent in the condition above.
        CommentDialog(
            parent.value!!,
            onDismiss = {
                showDialog.value = false
            },
            onUserClick = {
                navController.navigate("userDetail?username=${it}")
            }
        )
    }
}
