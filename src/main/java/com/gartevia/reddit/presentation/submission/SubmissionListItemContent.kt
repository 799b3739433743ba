/*
 * Renders one entry of a submission feed, picking a composable for whatever object the list holds:
 * a sorting header, a subreddit header, an ad, an error or empty state, or a submission. The class
 * is itself a composable function of Any, so a list can call it directly on each item. All
 * screen-level state (the card layout, current sort and time period, the hidden-submission mode)
 * and every callback arrive through the constructor and stay fixed for the instance. Each branch
 * reads that state to choose a card variant, then wraps the callbacks in small handler objects
 * before passing them down.
 */
package com.gartevia.reddit.presentation.submission

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import com.zalveno.araw.models.enums.SearchSorting
import com.zalveno.araw.models.enums.SubmissionsSorting
import com.zalveno.araw.models.enums.TimePeriod
import com.gartevia.reddit.data.vo.CardLayout
import com.gartevia.reddit.data.vo.SearchSortingData
import com.gartevia.reddit.data.vo.SingleSortingData
import com.gartevia.reddit.data.vo.SortingData
import com.gartevia.reddit.data.vo.SubredditWrap
import com.gartevia.reddit.data.vo.ads.AdsVO
import com.gartevia.reddit.data.vo.error.EmptyDataError
import com.gartevia.reddit.data.vo.error.LoadDataError
import com.gartevia.reddit.data.vo.error.LoadMoreDataError
import com.gartevia.reddit.data.vo.local.LocalPreviewData
import com.gartevia.reddit.data.vo.wrap.RedditSubmission
import com.gartevia.reddit.widget.ads.FeedAdsComposeLayout
import com.gartevia.reddit.widget.ads.FeedAdsComposeLayoutFullWidth
import com.gartevia.reddit.widget.ads.FeedAdsComposeLayoutSmall
import com.gartevia.reddit.widget.contentcard.ListDataLoadErrorCard
import com.gartevia.reddit.widget.contentcard.ListDataLoadMoreErrorCard
import com.gartevia.reddit.widget.contentcard.ListEmptyDataCard
import com.gartevia.reddit.widget.contentcard.MoreOptionListener
import com.gartevia.reddit.widget.contentcard.SearchSortingCard
import com.gartevia.reddit.widget.contentcard.SearchSortingCardRounded
import com.gartevia.reddit.widget.contentcard.SingleSortingCard
import com.gartevia.reddit.widget.contentcard.SingleSortingCardRounded
import com.gartevia.reddit.widget.contentcard.SortingCard
import com.gartevia.reddit.widget.contentcard.SortingCardRounded
import com.gartevia.reddit.widget.contentcard.SubRedditDetailCard
import com.gartevia.reddit.widget.contentcard.submission.SubmissionCard
import com.gartevia.reddit.widget.contentcard.submission.SubmissionCardFullWidth
import com.gartevia.reddit.widget.contentcard.submission.small.SubmissionCardSmall

internal class SubmissionListItemContent(
    private val cardLayout: CardLayout,
    private val currentSorting: SubmissionsSorting,
    private val onFilterClicked: () -> Unit,
    private val onLayoutClicked: () -> Unit,
    private val currentSearchSorting: SearchSorting,
    private val currentSearchTimePeriod: TimePeriod,
    private val onSearchSortClicked: () -> Unit,
    private val onTimePeriodClicked: () -> Unit,
    private val onJoin: () -> Unit,
    private val onRefresh: () -> Unit,
    private val onLoadMore: (Boolean) -> Unit,
    private val showHiddenSubmission: Boolean,
    private val moreOptionListener: MoreOptionListener,
    private val onUpVote: (RedditSubmission) -> Unit,
    private val onDownVote: (RedditSubmission) -> Unit,
    private val onSaveSubmission: (RedditSubmission) -> Unit,
    private val navController: NavController,
    private val context: Context,
    private val onTranslate: (RedditSubmission) -> Unit,
    private val onSavePreviewData: (LocalPreviewData) -> Unit,
    private val onRefreshRequest: (String) -> Unit,
    private val onPlayClicked: (RedditSubmission) -> Unit
) : @Composable (Any) -> Unit {
    @Composable
    override operator fun invoke(data: Any) {
        // Dispatches on the runtime type of the item. The checks run in order, and an item
        // matching none of them produces no UI at all, with no error.
        when (data) {
            is SortingData -> {
                // BIG_CARD gets the rounded header variant. Every other layout, including SMALL
                // and BIG_FULL, falls into the plain SortingCard.
                when (cardLayout) {
                    CardLayout.BIG_CARD -> {
                        // Each handler is built inside remember, keyed on the raw lambda. The same
                        // wrapper instance is therefore reused across recompositions until a
                        // different lambda is supplied. That keeps the argument stable for the
                        // child card.
                        SortingCardRounded(
                            currentSorting,
                            cardLayout,
                            onFilterClicked = remember(onFilterClicked) { SortingFilterBig(onFilterClicked) },
                            onLayoutClicked = remember(onLayoutClicked) { SortingLayoutBig(onLayoutClicked) }
                        )
                    }
                    else -> {
                        SortingCard(
                            currentSorting,
                            cardLayout,
                            onFilterClicked = remember(onFilterClicked) { SortingFilterDefault(onFilterClicked) },
                            onLayoutClicked = remember(onLayoutClicked) { SortingLayoutDefault(onLayoutClicked) }
                        )
                    }
                }
            }
            is SearchSortingData -> {
                // Follows the same rounded-versus-plain split as the submission sorting header. It
                // also shows the search sort and time period, and wires three handlers instead of
                // two.
                when (cardLayout) {
                    CardLayout.BIG_CARD -> {
                        SearchSortingCardRounded(
                            currentSearchSorting,
                            currentSearchTimePeriod,
                            cardLayout,
                            onSortClicked = remember(onSearchSortClicked) { SearchSortFilterBig(onSearchSortClicked) },
                            onTimeClicked = remember(onTimePeriodClicked) { SearchTimePeriodBig(onTimePeriodClicked) },
                            onLayoutClicked = remember(onLayoutClicked) { SearchLayoutBig(onLayoutClicked) }
                        )
                    }
                    else -> {
                        SearchSortingCard(
                            currentSearchSorting,
                            currentSearchTimePeriod,
                            cardLayout,
                            onSortClicked = remember(onSearchSortClicked) { SearchSortFilterDefault(onSearchSortClicked) },
                            onTimeClicked = remember(onTimePeriodClicked) { SearchTimePeriodDefault(onTimePeriodClicked) },
                            onLayoutClicked = remember(onLayoutClicked) { SearchLayoutDefault(onLayoutClicked) }
                        )
                    }
                }
            }
            is SingleSortingData -> {
                // Only a layout toggle is wired here; no sort value or filter handler reaches this
                // header.
                when (cardLayout) {
                    CardLayout.BIG_CARD -> {
                        SingleSortingCardRounded(
                            cardLayout,
                            onLayoutClicked = remember(onLayoutClicked) { SingleLayoutBig(onLayoutClicked) }
                        )
                    }
                    else -> {
                        SingleSortingCard(
                            cardLayout,
                            onLayoutClicked = remember(onLayoutClicked) { SingleLayoutDefault(onLayoutClicked) }
                        )
                    }
                }
            }
            is SubredditWrap -> {
                // The item itself is passed as the card's data. Only the join callback is wrapped.
                SubRedditDetailCard(
                    subredditWrap = data,
                    onJoin = remember(onJoin) { SubredditJoin(onJoin) }
                )
            }
            is AdsVO -> {
                // Ads use a three-way split, unlike the headers: BIG_CARD, then BIG_FULL, then
                // every remaining layout renders the small ad layout.
                when (cardLayout) {
                    CardLayout.BIG_CARD -> {
                        FeedAdsComposeLayout(adsVO = data)
                    }
                    CardLayout.BIG_FULL -> {
                        FeedAdsComposeLayoutFullWidth(adsVO = data)
                    }
                    else -> {
                        FeedAdsComposeLayoutSmall(adsVO = data)
                    }
                }
            }
            is EmptyDataError -> {
                // An empty result and a failed first load both end up calling the same onRefresh
                // lambda. Each goes through its own wrapper class, which is also the remember
                // key's dependent value.
                ListEmptyDataCard(
                    onRefresh = remember(onRefresh) { EmptyRefresh(onRefresh) }
                )
            }
            is LoadDataError -> {
                ListDataLoadErrorCard(
                    onRetry = remember(onRefresh) { LoadErrorRefresh(onRefresh) }
                )
            }
            is LoadMoreDataError -> {
                // Retry after a failed page load goes through onLoadMore rather than onRefresh.
                // The wrapper decides what Boolean is passed.
                ListDataLoadMoreErrorCard(
                    onRetry = remember(onLoadMore) { LoadMoreRetry(onLoadMore) }
                )
            }
            is RedditSubmission -> {
                // This is equivalent to showHiddenSubmission == data.content.isHidden. With
                // showHiddenSubmission false, only submissions whose isHidden is false render.
                // With it true, only hidden ones render. A mismatch in either direction emits
                // nothing for this item.
                if ((!showHiddenSubmission && !data.content.isHidden) || (showHiddenSubmission && data.content.isHidden)) {
                    // Deleted submissions are not rendered.
                    if (!data.deleted) {
                        // Three layouts map to three submission cards: BIG_CARD to SubmissionCard,
                        // SMALL to SubmissionCardSmall, and everything else to
                        // SubmissionCardFullWidth.
                        when (cardLayout) {
                            CardLayout.BIG_CARD -> {
                                // Unlike the header branches, these handlers are constructed
                                // without remember. Fresh wrapper objects are created on every
                                // recomposition, each capturing the current submission where it
                                // needs it. onCardClicked and onHotCommentClicked are built from
                                // the same three inputs, onSaveSubmission, data and navController,
                                // using different wrapper classes.
                                SubmissionCard(
                                    submission = data,
                                    moreOptionListener = moreOptionListener,
                                    onUpVote = SubmissionUpVoteBig(onUpVote, data),
                                    onDownVote = SubmissionDownVoteBig(onDownVote, data),
                                    onCardClicked = SubmissionSaveBig(onSaveSubmission, data, navController),
                                    onLinkClicked = SubmissionNavigateBig(navController, context),
                                    onTranslate = SubmissionTranslateBig(onTranslate, data),
                                    onImageClicked = SubmissionPreviewSaveBig(
                                        data,
                                        onSavePreviewData,
                                        navController
                                    ),
                                    onCommunityClick = SubmissionCommunityClickBig(navController),
                                    onUserClick = SubmissionUserClickBig(navController),
                                    onVote = SubmissionPollVoteBig(
                                        navController,
                                        data,
                                        context,
                                        onRefreshRequest
                                    ),
                                    onPlayClicked = SubmissionPlayBig(onPlayClicked, data),
                                    onHotCommentClicked = SubmissionSaveMenuBig(
                                        onSaveSubmission,
                                        data,
                                        navController
                                    )
                                )
                            }
                            CardLayout.SMALL -> {
                                // The compact card takes the submission positionally. It receives
                                // no handlers for image, poll vote, play or hot comment, so those
                                // callbacks from the constructor are unused in this layout.
                                SubmissionCardSmall(
                                    data,
                                    moreOptionListener = moreOptionListener,
                                    onUpVote = SubmissionUpVoteSmall(onUpVote, data),
                                    onDownVote = SubmissionDownVoteSmall(onDownVote, data),
                                    onCardClicked = SubmissionSaveSmall(onSaveSubmission, data, navController),
                                    onTranslate = SubmissionTranslateSmall(onTranslate, data),
                                    onCommunityClick = SubmissionCommunityClickSmall(navController),
                                    onUserClick = SubmissionUserClickSmall(navController),
                                    onLinkClicked = SubmissionNavigateSmall(navController, context)
                                )
                            }
                            else -> {
                                // This branch handles BIG_FULL and any other layout value that is
                                // neither BIG_CARD nor SMALL. It wires the same set of handlers as
                                // the big card, using the Full wrapper variants.
                                SubmissionCardFullWidth(
                                    submission = data,
                                    moreOptionListener = moreOptionListener,
                                    onUpVote = SubmissionUpVoteFull(onUpVote, data),
                                    onDownVote = SubmissionDownVoteFull(onDownVote, data),
                                    onCardClicked = SubmissionSaveFull(onSaveSubmission, data, navController),
                                    onLinkClicked = SubmissionNavigateFull(navController, context),
                                    onTranslate = SubmissionTranslateFull(onTranslate, data),
                                    onImageClicked = SubmissionPreviewSaveFull(
                                        data,
                                        onSavePreviewData,
                                        navController
                                    ),
                                    onCommunityClick = SubmissionCommunityClickFull(navController),
                                    onUserClick = SubmissionUserClickFull(navController),
                                    onVote = SubmissionPollVoteFull(
                                        navController,
                                        data,
                                        context,
                                        onRefreshRequest
                                    ),
                                    onPlayClicked = SubmissionPlayFull(onPlayClicked, data),
                                    onHotCommentClicked = SubmissionSaveMenuFull(
                                        onSaveSubmission,
                                        data,
                                        navController
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

}
