/*
 * Holds ready-made composable lambdas, each drawing one Text from a string resource, grouped into
 * nested singleton objects. Each lambda is created once and shared by every caller. The fields are
 * internal vars, so any code in the module can reassign one and change what all of its callers
 * draw.
 */
package com.gartevia.reddit.widget.contentcard

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.gartevia.reddit.R

object ComposableSingletons {
    object DetailMoreOptionKt {
        internal var lambda_1: @Composable () -> Unit = {
            Text(stringResource(R.string.common_hint_delete_post_title))
        }
        internal var lambda_2: @Composable () -> Unit = {
            Text(stringResource(R.string.common_hint_delete_post_content))
        }
    }
    /**
     * Here lambda_1 and lambda_2 draw the same delete-post strings as DetailMoreOptionKt, and
     * lambda_3 adds the report reason hint.
     */
    object MoreOptionKt {
        internal var lambda_1: @Composable () -> Unit = {
            Text(stringResource(R.string.common_hint_delete_post_title))
        }
        internal var lambda_2: @Composable () -> Unit = {
            Text(stringResource(R.string.common_hint_delete_post_content))
        }
        internal var lambda_3: @Composable () -> Unit = {
            Text(stringResource(R.string.common_hint_report_reason))
        }
    }
    object CommentMoreOptionKt {
        internal var lambda_1: @Composable () -> Unit = {
            Text(stringResource(R.string.common_hint_delete_comment_title))
        }
        internal var lambda_2: @Composable () -> Unit = {
            Text(stringResource(R.string.common_hint_delete_comment_content))
        }
    }
}
