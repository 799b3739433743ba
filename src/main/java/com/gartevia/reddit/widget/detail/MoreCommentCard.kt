/*
 * Renders the "load more comments" row for a MoreComments entry in a comment thread. It is
 * indented by depth and marked by a depth-coloured bar on the left. It shows the number of hidden
 * children, a down arrow, and a small spinner while loading. Clicks hand the whole RedditComment
 * back to the caller, but only while the entry is not already loading.
 */
package com.gartevia.reddit.widget.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.zalveno.araw.models.MoreComments
import com.gartevia.reddit.R
import com.gartevia.reddit.data.vo.wrap.RedditComment
import com.gartevia.reddit.ext.depthColor
import com.gartevia.reddit.ext.rippleClickable

/**
 * 评论列表中的加载更多评论卡片
 */
@Composable
fun MoreCommentCard(
    redditComment: RedditComment,
    onMoreClicked: (RedditComment) -> Unit
) {
    // The cast throws if content is not MoreComments, so callers must only pass comments wrapping
    // a MoreComments.
    val moreComments = redditComment.content as MoreComments
    // The indent is two dp per nesting level: depth 3 gives 6f, used below as 6.dp of start
    // padding, and depth 0 gives no indent.
    val padding = redditComment.content.depth * 2f

    // Padding comes before background and rippleClickable, so the indent gap stays unpainted and
    // outside the clickable area.
    val modifier = Modifier
        .fillMaxWidth()
        .height(42.dp)
        .padding(start = padding.dp)
        .background(MaterialTheme.colors.surface)
        .rippleClickable {
            // 正在加载时忽略点击
            if (!moreComments.loading) {
                // The handler gets the wrapper that was passed in, not the cast MoreComments.
                onMoreClicked(redditComment)
            }
        }

    Row(modifier = modifier) {

        // A 3dp bar spanning the full row height, coloured by the entry's depth, marks the nesting
        // level.
        Spacer(
            modifier = Modifier.fillMaxHeight().width(3.dp).background(moreComments.depthColor())
        )

        // BottomCenter alignment places the 1dp divider, drawn after the full-height Column, on
        // the row's bottom edge.
        Box(
            modifier = Modifier.fillMaxWidth().fillMaxHeight(),
            contentAlignment = Alignment.BottomCenter
        ) {
            Column(
                modifier = Modifier.fillMaxWidth().fillMaxHeight()
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The label is the child count followed by localized text: five children show
                    // "5 " and then the string.
                    Text(
                        text = "${moreComments.children.size} ${stringResource(R.string.detail_load_more_comments)}",
                        color = MaterialTheme.colors.secondary,
                        style = MaterialTheme.typography.caption
                    )

                    Icon(
                        painter = painterResource(id = R.drawable.ic_comment_arrow_down),
                        contentDescription = "",
                        modifier = Modifier.padding(start = 3f.dp).size(18.dp),
                        tint = MaterialTheme.colors.secondary
                    )

                    // The spinner is shown under the same loading flag that blocks clicks above.
                    if (moreComments.loading) {
                        CircularProgressIndicator(
                            modifier = Modifier.padding(start = 6.dp).size(12.dp),
                            color = MaterialTheme.colors.secondary,
                            strokeWidth = 1.5.dp
                        )
                    }
                }
            }

            // The divider uses onSurface at 10% alpha so it follows the current theme colours.
            Spacer(
                modifier = Modifier.height(1.dp).fillMaxWidth()
                    .background(MaterialTheme.colors.onSurface.copy(alpha = 0.1f))
            )
        }
    }

}
