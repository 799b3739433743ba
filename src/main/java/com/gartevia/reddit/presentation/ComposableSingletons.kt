/*
 * Keeps composable lambdas as fields of nested objects, so each lambda is created once and reused.
 * TermsContentKt holds the contents of two button rows: accept in the primary colour and deny in
 * the secondary text colour. RedditContentKt holds navigation destination bodies: the saved
 * screen, and a web screen that reads the url argument from the back stack entry.
 */
package com.gartevia.reddit.presentation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import com.gartevia.reddit.R
import com.gartevia.reddit.core.theme.AppTheme
import com.gartevia.reddit.presentation.home.me.saved.MeSavedScreen
import com.gartevia.reddit.presentation.webview.WebScreen

object ComposableSingletons {

    object TermsContentKt {
        internal val lambda_1: @Composable RowScope.() -> Unit = {
            val text = stringResource(R.string.frontpage_accept)
            val style = MaterialTheme.typography.button
            Text(text,
                color = MaterialTheme.colors.primary,
                style = style)
        }

        internal val lambda_2: @Composable RowScope.() -> Unit = {
            val text = stringResource(R.string.frontpage_denied)
            val style = MaterialTheme.typography.button
            Text(text,
                color = AppTheme.colors.textSecondary,
                style = style)
        }
    }

    object RedditContentKt {
        internal val lambda_1: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = {
            MeSavedScreen()
        }

        internal val lambda_2: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
            val url = backStackEntry.arguments?.getString("url")
            if (url != null) {
                // With no url argument in the entry, this destination draws nothing.
                WebScreen(url)
            }
        }
    }
}
