/*
 * Opens a link tapped in a card through LinkResolver, which needs both the NavController and a
 * Context. The handler holds both, so the card supplies only the link.
 */
package com.gartevia.reddit.presentation.submission

import android.content.Context
import androidx.navigation.NavController
import com.gartevia.reddit.widget.markdown.LinkResolver

class SubmissionNavigateBig(
    private val navController: NavController,
    private val context: Context
) : (String) -> Unit {
    /**
     * A new LinkResolver is built for every link opened.
     * A new LinkResolver is made on every call; the link string is passed as given.
     */
    override fun invoke(p1: String) {
        val resolve = LinkResolver(navController)
        resolve.resolve(context, p1)
    }

}
