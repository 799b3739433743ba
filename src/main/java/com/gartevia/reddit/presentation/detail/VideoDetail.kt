/*
 * Shows a video post's player over black with a back icon on top, and below it either a tappable
 * comment title or the comment view from TextDetail. A saveable flag chooses between the two and
 * starts from showComment. While comments are hidden, the player box takes all remaining height.
 * Once they show, the box wraps its content instead.
 */
package com.gartevia.reddit.presentation.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.gartevia.reddit.R
import com.gartevia.reddit.data.vo.wrap.RedditSubmission
import com.gartevia.reddit.ext.realRedditVideo
import com.gartevia.reddit.ext.rippleClickable
import com.gartevia.reddit.widget.player.DetailVideoPlayer

/**
 * Detail layout of a video post: the player on black with a back button, and the comments below
 * it once shown (at once when the post was opened from its comment button).
 */
@Composable
fun VideoDetail(
    navController: NavController,
    viewModel: DetailViewModel,
    redditSubmission: RedditSubmission,
    showComment: Boolean,
    onBack: () -> Unit
) {
    // rememberSaveable keeps the flag across recreation such as rotation, so comments opened by a
    // tap stay open; showComment only seeds the first value, and later changes to that parameter
    // are ignored.
    var commentsShown by rememberSaveable { mutableStateOf(showComment) }
    Column(Modifier.fillMaxSize().background(Color.Black)) {
        Box(
            if (commentsShown) Modifier.fillMaxWidth() else Modifier.fillMaxWidth().weight(1f),
            contentAlignment = Alignment.Center
        ) {
            // When realRedditVideo() returns null the box holds only the back icon, so a post
            // without a playable video still shows the black area and the way back.
            redditSubmission.content.realRedditVideo()?.let {
                DetailVideoPlayer(Modifier.fillMaxWidth(), it, false, {}, {}, {})
            }
            // Declared after the player so it stacks above it in the Box; size 54 minus 15 padding
            // on each side leaves a 24 dp icon, 15 dp in from the top-left corner.
            Icon(
                painter = painterResource(id = R.drawable.ic_back),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .size(54.dp)
                    .padding(15.dp)
                    .rippleClickable(false) { onBack() },
                tint = Color.White
            )
        }
        if (commentsShown) {
            TextDetail(navController, redditSubmission, viewModel)
        } else {
            Text(
                text = stringResource(id = R.string.detail_comment_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .rippleClickable { commentsShown = true }
                    .padding(18.dp),
                color = Color.White
            )
        }
    }
}
