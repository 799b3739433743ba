/*
 * Holds two composable lambdas in one object that show the pro-needed title and content strings,
 * so every caller gets the same lambda instance.
 */
package com.gartevia.reddit.widget.detail

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.gartevia.reddit.R

object ComposableSingletonsReplyDialog {
    internal val lambda1: @Composable () -> Unit = {
        Text(text = stringResource(R.string.common_hint_pro_needed_title))
    }

    internal val lambda2: @Composable () -> Unit = {
        Text(text = stringResource(R.string.common_hint_pro_needed_content))
    }
}
