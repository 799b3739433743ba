/*
 * Renders one comment of a thread as a Compose card. The header shows the avatar, author, age,
 * flair, hidden-reply count and vote controls. Below it come an optional strip quoting the parent
 * comment, the markdown body (a filtered placeholder, the translation or the original), link
 * previews, image thumbnails and a bottom action row. CommentCard reads its display state from the
 * RedditComment wrapper and sends every user action out through its callback parameters, so the
 * caller decides what voting, translating, replying and navigation do. The only local state is the
 * more-options menu flag kept in OptionBar, and the private helpers below are called from
 * CommentCard or from each other.
 */
package com.gartevia.reddit.widget.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.google.accompanist.flowlayout.SizeMode

import com.zalveno.araw.models.Comment
import com.zalveno.araw.models.enums.Vote
import com.zalveno.araw.utils.vote
import com.gartevia.reddit.R
import com.gartevia.reddit.core.config.LocalConfig
import com.gartevia.reddit.core.log.AppLog
import com.gartevia.reddit.data.vo.OpenGraphVO
import com.gartevia.reddit.data.vo.comment.CommentImage
import com.gartevia.reddit.data.vo.wrap.RedditComment
import com.gartevia.reddit.ext.depthColor
import com.gartevia.reddit.ext.reduceAmp
import com.gartevia.reddit.ext.rippleClickable
import com.gartevia.reddit.ext.shortUrl
import com.gartevia.reddit.ext.stripHtml
import com.gartevia.reddit.ext.timeAgo
import com.gartevia.reddit.core.theme.customTheme
import com.gartevia.reddit.core.theme.customTypography
import com.gartevia.reddit.widget.contentcard.CommentMoreOption
import com.gartevia.reddit.widget.contentcard.CommentMoreOptionListener
import com.gartevia.reddit.widget.custom.TranslatingIcon
import com.gartevia.reddit.widget.markdown.MarkDownText

/**
 * Draws a single comment card. Its layout is chosen by the wrapper's flags (focused, hideReply,
 * showReplyTo, showingTranslate, translating) and by the comment's vote, filtered state, images
 * and URLs. Taps on the card or its body call onCardClick, and the avatar and author name both
 * call onUserClick with the author.
 */
@Composable
fun CommentCard(
    redditComment: RedditComment,
    onCardClick: (RedditComment) -> Unit,
    onParentClick: (Comment) -> Unit,
    onUserClick: (user: String) -> Unit,
    onReplyClick: () -> Unit,
    onImageClick: (CommentImage) -> Unit,
    onUrlClick: (String) -> Unit,
    onTranslate: (RedditComment) -> Unit,
    onUpvote: (RedditComment) -> Unit,
    onDownvote: (RedditComment) -> Unit,
    commentMoreOptionListener: CommentMoreOptionListener
) {
    // The wrapper's content must be a Comment; any other content type makes this cast throw before
    // anything is drawn.
    val comment = redditComment.content as Comment
    AppLog.s(comment.body)
    // These two flags decide whether the link-preview and image sections further down are composed
    // at all.
    val haveImage = redditComment.imageList.isNotEmpty()
    val haveUrl = redditComment.urlList.isNotEmpty()
    // The nesting depth becomes the left indent in dp at two per level. For example, depth 3 gives
    // 6f, so the card starts 6.dp in from its parent's edge.
    val depth = redditComment.content.depth * 2f

    // Builds the text for the reply-to strip. It is the parent's HTML body with tags stripped, or
    // the filtered placeholder when the parent is filtered. When the parent is not a Comment it
    // stays empty, which hides the strip further down.
    val replyToStr = if (redditComment.parent is Comment) {
        val parentComment = redditComment.parent as Comment
        if (parentComment.filtered) {
            stringResource(R.string.comment_filtered)
        } else {
            parentComment.bodyHtml.stripHtml()
        }
    } else {
        ""
    }

    // The same background is used by the inner row, the markdown body and the bottom separator, so
    // a focused comment is highlighted across the whole card.
    val backgroundColor = if (redditComment.focused) {
        MaterialTheme.customTheme.customBlue
    } else {
        MaterialTheme.customTheme.surface
    }

    // Tints the thumb-up icon, which takes the link colour only when the comment is upvoted.
    val textColor = when (comment.vote) {
        Vote.UPVOTE -> MaterialTheme.customTheme.link
        Vote.DOWNVOTE -> MaterialTheme.customTheme.textSecondary
        Vote.NONE -> MaterialTheme.customTheme.textSecondary
    }

    // Colours the score: link colour when upvoted, linkTint when downvoted and the secondary text
    // colour with no vote. The downvote icon below takes linkTint only when downvoted.
    val upVoteTextColor = when (comment.vote) {
        Vote.UPVOTE -> MaterialTheme.customTheme.link
        Vote.DOWNVOTE -> MaterialTheme.customTheme.linkTint
        Vote.NONE -> MaterialTheme.customTheme.textSecondary
    }
    val downVoteTextColor = when (comment.vote) {
        Vote.UPVOTE -> MaterialTheme.customTheme.textSecondary
        Vote.DOWNVOTE -> MaterialTheme.customTheme.linkTint
        Vote.NONE -> MaterialTheme.customTheme.textSecondary
    }

    // The icon for the active vote is drawn fully opaque and the other at 0.6. With no vote, both
    // thumbs stay at 0.6.
    val upVoteAlpha = when (comment.vote) {
        Vote.UPVOTE -> 1f
        Vote.DOWNVOTE -> 0.6f
        Vote.NONE -> 0.6f
    }
    val downVoteAlpha = when (comment.vote) {
        Vote.UPVOTE -> 0.6f
        Vote.DOWNVOTE -> 1f
        Vote.NONE -> 0.6f
    }

    // The outer column carries the depth indent and the depth colour. The inner row starts 3dp
    // further in with its own background, so only a 3dp strip of depthColor shows along the left
    // edge.
    Column(
        modifier = Modifier
            .padding(start = depth.dp)
            .fillMaxWidth()
            .background(comment.depthColor())
            .rippleClickable {
                onCardClick(redditComment)
            }
    ) {
        Row(
            Modifier
                .padding(start = 3.dp)
                .fillMaxWidth()
                .background(backgroundColor)
        ) {
            Column(
                Modifier
                    .weight(1f)
                    .padding(15.dp)
            ) {
                // Fixed 48dp header. The 36dp avatar and the text column are centred vertically
                // inside it.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The avatar is clipped to a circle because an 18dp corner radius is half of
                    // its 36dp size. The textSecondary background sits behind the image inside
                    // that circle.
                    AsyncImage(
                        model = comment.profileImg?.reduceAmp(),
                        contentDescription = "",
                        modifier = Modifier
                            .size(36.dp)
                            .clip(RoundedCornerShape(18.dp))
                            .background(MaterialTheme.customTheme.textSecondary)
                            .clickable {
                                onUserClick(comment.author)
                            }
                    )

                    Column(
                        modifier = Modifier.padding(start = 6.dp),
                        verticalArrangement = Arrangement.Center
                    ) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(
                                text = comment.author,
                                modifier = Modifier
                                    .clip(RoundedCornerShape(4.dp))
                                    .clickable {
                                        onUserClick(comment.author)
                                    },
                                color = MaterialTheme.customTheme.secondary,
                                style = MaterialTheme.customTypography.subtitle
                            )
                            com.gartevia.reddit.widget.custom.Dot(modifier = Modifier.padding(start = 3.dp))
                            Text(
                                text = comment.created.timeAgo(),
                                modifier = Modifier.padding(start = 3.dp),
                                color = MaterialTheme.customTheme.textSecondary,
                                style = MaterialTheme.customTypography.body
                            )
                        }
                        CommentFlairItem(comment = comment)
                    }

                    // The weighted spacer takes all leftover width, which pushes the hidden-reply
                    // count and the vote controls to the right edge.
                    Spacer(modifier = Modifier.weight(1f))

                    // Shown only when replies are collapsed and at least one is hidden. For
                    // example, 4 hidden replies display as "+ 4".
                    if (redditComment.hideReply && redditComment.hiddenReplyCount != 0) {
                        Text(
                            text = "+ " + redditComment.hiddenReplyCount,
                            color = MaterialTheme.customTheme.link,
                            style = MaterialTheme.customTypography.subtitle
                        )
                    }

                    // Tapping the thumb only reports the upvote to the caller. The colours and
                    // alphas above change once the caller supplies a comment whose vote has
                    // changed.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_thumb_up),
                        contentDescription = "",
                        tint = textColor,
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .alpha(upVoteAlpha)
                            .size(18.dp)
                            .rippleClickable(false) {
                                onUpvote(redditComment)
                            }
                    )
                    Text(
                        text = comment.score.toString(),
                        modifier = Modifier.padding(start = 4.dp),
                        color = upVoteTextColor,
                        style = MaterialTheme.customTypography.caption
                    )
                    // The downvote icon is the upvote icon turned upside down
                    Icon(
                        painter = painterResource(id = R.drawable.ic_thumb_up),
                        contentDescription = "",
                        tint = downVoteTextColor,
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .alpha(downVoteAlpha)
                            .size(18.dp)
                            .rotate(180f)
                            .rippleClickable(false) {
                                onDownvote(redditComment)
                            }
                    )
                }

                // The strip appears only when the wrapper asks for it and there is parent text. A
                // non-empty replyToStr means the parent was a Comment when this card composed,
                // which the cast in the click handler relies on.
                if (redditComment.showReplyTo && replyToStr.isNotEmpty()) {
                    Text(
                        text = replyToStr,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 9.dp)
                            .clip(RoundedCornerShape(3.dp))
                            .background(MaterialTheme.customTheme.customBlue)
                            .rippleClickable {
                                // The first padding before clip and background is an outer top
                                // margin. The padding after the click handler is inner spacing
                                // around the one-line, ellipsized text.
                                onParentClick(redditComment.parent as Comment)
                            }
                            .padding(horizontal = 8.dp, vertical = 5.dp),
                        color = MaterialTheme.customTheme.textSecondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.customTypography.caption
                    )
                }

                // Picks the body to render. A filtered comment always shows the placeholder.
                // Otherwise the translation is used only when showingTranslate is set and
                // translatedBody is non-empty, so a requested but missing translation falls back
                // to the original body.
                val commentContent = if (comment.filtered) {
                    stringResource(R.string.comment_filtered)
                } else {
                    if (redditComment.showingTranslate) {
                        if (comment.translatedBody.isNullOrEmpty()) {
                            comment.body
                        } else {
                            // Non-null here because isNullOrEmpty was false just above.
                            comment.translatedBody!!
                        }
                    } else {
                        comment.body
                    }
                }
                // The body gets the card's current background colour. Taps on the text go to
                // onCardClick, the same as taps on the card.
                MarkDownText(
                    modifier = Modifier.padding(top = 9.dp),
                    text = commentContent,
                    style = MaterialTheme.customTypography.body,
                    color = MaterialTheme.customTheme.textSecondary,
                    backgroundColor,
                    onClicked = {
                        onCardClick(redditComment)
                    }
                )

                if (haveUrl) {
                    // Fetched Open Graph previews are used when the wrapper has any. Otherwise
                    // each raw URL becomes a bare preview with only url and shortUrl set, so
                    // UrlItem shows the link placeholder icon and the full URL as the title. For
                    // example, two raw URLs give two bare rows.
                    val urlList = redditComment.openGraphVOList.ifEmpty {
                        redditComment.urlList.map {
                            OpenGraphVO(
                                title = null,
                                siteName = null,
                                url = it,
                                shortUrl = it.shortUrl(),
                                image = null,
                                description = null,
                                type = null
                            )
                        }
                    }
                    // The 14dp top padding separates the link previews from the body text above.
                    UrlList(
                        modifier = Modifier.padding(top = 14.dp),
                        graphVOList = urlList,
                        onUrlClick = onUrlClick
                    )
                }

                // Thumbnails use the same 14dp gap as the link section and come after it.
                if (haveImage) {
                    ImageList(
                        modifier = Modifier.padding(top = 14.dp),
                        imageList = redditComment.imageList,
                        onItemSelect = onImageClick
                    )
                }

                // The action row is composed for every comment, whatever its content.
                OptionBar(
                    modifier = Modifier.padding(top = 8.dp),
                    redditComment = redditComment,
                    commentMoreOptionListener = commentMoreOptionListener,
                    onTranslate = onTranslate,
                    onReplyClick = onReplyClick
                )
            }
        }
        // A 1dp separator line at the bottom of each card, at the card's indent.
        Spacer(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .background(backgroundColor)
                .background(MaterialTheme.customTheme.textSecondary.copy(alpha = 0.1f))
        )
    }
}

/**
 * A 2dp dot made from an empty Text. The 1dp corner radius (half its size) makes it round.
 */
@Composable
private fun Dot(modifier: Modifier = Modifier) {
    Text(
        text = "",
        modifier = modifier
            .size(2.dp)
            .clip(RoundedCornerShape(1.dp))
            .background(MaterialTheme.customTheme.textSecondary)
    )
}

/**
 * A cropped 60dp square thumbnail. The divider colour fills its square behind the image, and a tap
 * calls onClick.
 */
@Composable
private fun Image(commentImage: CommentImage, onClick: () -> Unit) {
    AsyncImage(
        model = commentImage.url,
        contentDescription = "",
        contentScale = ContentScale.Crop,
        modifier = Modifier
            .size(60.dp)
            .background(MaterialTheme.customTheme.divider)
            .clickable { onClick() })
}

/**
 * A right-aligned 32dp action row holding a reply icon, translate controls that depend on a config
 * flag, and a more-options icon that opens CommentMoreOption.
 */
@Composable
private fun OptionBar(
    modifier: Modifier = Modifier,
    redditComment: RedditComment,
    commentMoreOptionListener: CommentMoreOptionListener,
    onTranslate: (RedditComment) -> Unit,
    onReplyClick: () -> Unit
) {
    // The menu's open flag lives only in this composable. The more icon sets it to true, and the
    // lambda passed to CommentMoreOption sets it back to false.
    var expanded by remember { mutableStateOf(false) }
    // The config read here decides which translate controls are shown.
    val config = LocalConfig(LocalContext.current)

    Row(
        modifier = modifier
            .height(32.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // When the translate icon is turned off, a running translation still shows a
        // TranslatingIcon, placed before the reply icon with end padding.
        if (!config.showTranslateIcon && redditComment.translating) {
            TranslatingIcon(modifier = Modifier.padding(end = 15.dp))
        }

        Icon(
            modifier = Modifier
                .size(24.dp)
                .rippleClickable(false) { onReplyClick() },
            painter = painterResource(id = R.drawable.ic_reply),
            tint = MaterialTheme.customTheme.textSecondary,
            contentDescription = "")

        if (config.showTranslateIcon) {
            // The link colour marks that the translated body is currently showing, so a tap on the
            // icon can toggle it back.
            val translateIconColor = if (redditComment.showingTranslate) {
                MaterialTheme.customTheme.link
            } else {
                MaterialTheme.customTheme.textSecondary
            }
            // While translating, the TranslatingIcon takes the translate icon's slot, so the icon
            // can't be tapped again mid-translation.
            if (redditComment.translating.not()) {
                Icon(
                    modifier = Modifier
                        .padding(start = 15.dp)
                        .size(24.dp)
                        .rippleClickable(false) { onTranslate(redditComment) },
                    painter = painterResource(id = R.drawable.ic_translate),
                    tint = translateIconColor,
                    contentDescription = "")
            } else {
                TranslatingIcon(modifier = Modifier.padding(start = 15.dp))
            }
        }

        // The Box groups the more icon and CommentMoreOption in one slot of the row, so the menu
        // is composed next to the icon that opens it.
        Box {
            Icon(
                modifier = Modifier
                    .padding(start = 15.dp)
                    .size(24.dp)
                    .rippleClickable(false) { expanded = true },
                painter = painterResource(id = R.drawable.ic_more_vert),
                contentDescription = "",
                tint = MaterialTheme.customTheme.textSecondary)

            CommentMoreOption(expanded, redditComment, commentMoreOptionListener) {
                expanded = false
            }
        }
    }
}

/**
 * One link preview row: a 48dp image or link placeholder, the short URL, a one-line title and an
 * open-link icon. A tap anywhere on the row passes the full url to onUrlClick.
 */
@Composable
private fun UrlItem(openGraphVO: OpenGraphVO, onUrlClick: (String) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(9.dp))
            .background(MaterialTheme.customTheme.divider)
            .clickable { onUrlClick(openGraphVO.url) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null or empty image gives the placeholder box. Only the left corners are rounded so
        // that they match the row's 9dp clip.
        openGraphVO.image.let {
            if (it.isNullOrEmpty()) {
                Box(
                    modifier = Modifier
                        .size(48.dp)
                        .clip(RoundedCornerShape(topStart = 9.dp, bottomStart = 9.dp))
                        .background(MaterialTheme.customTheme.placeholderBackground),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_link),
                        tint = MaterialTheme.customTheme.placeholderIcon,
                        contentDescription = "")
                }
            } else {
                AsyncImage(
                    model = openGraphVO.image,
                    contentDescription = "",
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .size(48.dp)
                        .clip(RoundedCornerShape(topStart = 9.dp, bottomStart = 9.dp))
                        .background(MaterialTheme.customTheme.divider))
            }
        }

        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 6.dp),
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = openGraphVO.shortUrl,
                color = MaterialTheme.customTheme.textSecondary,
                maxLines = 1,
                style = MaterialTheme.typography.caption
            )

            // A missing title falls back to the full URL, which is what the bare previews built in
            // CommentCard display.
            Text(
                text = openGraphVO.title ?: openGraphVO.url,
                modifier = Modifier.padding(top = 2.dp),
                color = MaterialTheme.customTheme.secondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.caption
            )
        }
        Icon(
            modifier = Modifier.padding(horizontal = 18.dp),
            painter = painterResource(id = R.drawable.ic_open_link),
            contentDescription = "",
            tint = MaterialTheme.customTheme.textSecondary)
    }
}

/**
 * Stacks link previews with 6dp gaps between items only. For example, 3 previews get 2 spacers,
 * one preview gets none, and an empty list draws an empty column.
 */
@Composable
private fun UrlList(
    modifier: Modifier = Modifier,
    graphVOList: List<OpenGraphVO>,
    onUrlClick: (String) -> Unit
) {
    Column(modifier = modifier) {
        graphVOList.forEachIndexed { index, vo ->
            UrlItem(vo, onUrlClick)
            // Skipping the spacer after the last item keeps the bottom edge flush with the last
            // preview.
            if (index != graphVOList.size - 1) {
                Spacer(modifier = Modifier.height(6.dp))
            }
        }
    }
}

/**
 * Lays the 60dp thumbnails out left to right with a 10dp gap on both axes, wrapping to a new line
 * when the width runs out.
 */
@Composable
private fun ImageList(
    modifier: Modifier = Modifier,
    imageList: List<CommentImage>,
    onItemSelect: (CommentImage) -> Unit,
) {
    FlowRow(
        modifier = modifier.fillMaxWidth(),
        mainAxisSize = SizeMode.Expand,
        mainAxisAlignment = MainAxisAlignment.Start,
        mainAxisSpacing = 10.dp,
        crossAxisSpacing = 10.dp
    ) {
        // Each thumbnail's click passes its own CommentImage, so the caller knows which image was
        // tapped.
        imageList.forEach { image ->
            Image(image) {
                onItemSelect(image)
            }
        }
    }
}
