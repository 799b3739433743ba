package com.gartevia.reddit.presentation

import androidx.appcompat.widget.n_2
import animation.AnimatedReceiver
import com.gartevia.reddit.R
import com.gartevia.reddit.presentation.home.me.saved.MeSavedScreen
import com.gartevia.reddit.presentation.webview.WebScreen
import composition.LambdaFactory
import layout.RowReceiver
import material.ColorsLocal
import material.TextRenderer
import material.TypographyLocal
import navigation.BackStackEntry
import runtime.ComposerHost

object ComposableSingletons {

    object TermsContentKt {
        internal val lambda_1 = LambdaFactory.create(
            -1833852073, false
        ) { it: RowReceiver, composer: ComposerHost, changed: Int ->
            if (changed and 0b1010001 xor 0b10000 != 0 || !composer.isSkipping()) {
                val text = n_2.A(R.string.frontpage_accept, composer, 0)
                val style = composer.consume(TypographyLocal.local).buttonStyle
                // The accept label uses the primary color, while the deny label below uses the
                // secondary text color.
                TextRenderer.text(text, null,
                     composer.consume(ColorsLocal.local).primary,
                     0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                     style, composer, 0, 0, 32762)

            } else {
                composer.skipToGroupEnd()
            }
        }

        internal val lambda_2 = LambdaFactory.create(
            985579278, false
        ) { it: RowReceiver, composer: ComposerHost, changed: Int ->
            if (changed and 0b1010001 xor 0b10000 != 0 || !composer.isSkipping()) {
                // Same layout as the accept label, but with the denied string and secondary color.
                val text = n_2.A(R.string.frontpage_denied, composer, 0)
                val style = composer.consume(TypographyLocal.local).buttonStyle
                TextRenderer.text(text, null,
                     composer.consume(ColorsLocal.local).textSecondary,
                     0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                     style, composer, 0, 0, 32762)
            } else {
                composer.skipToGroupEnd()
            }
        }
    }

    object RedditContentKt {
        internal val lambda_1 = LambdaFactory.create(
            -1542235664, false
        ) { anim: AnimatedReceiver, it: BackStackEntry, composer: ComposerHost, changed: Int ->
            MeSavedScreen(composer, 0)
        }

        internal val lambda_2 = LambdaFactory.create(
            -1658688500, false
        ) { anim: AnimatedReceiver, backStackEntry: BackStackEntry, composer: ComposerHost, changed: Int ->
            val url = backStackEntry.arguments?.getString("url")
            if (url != null) {
                WebScreen(url, composer, 0)
            }
        }
    }
}
