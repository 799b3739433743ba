package com.gartevia.reddit.presentation.submission

import android.content.Context
import com.gartevia.reddit.widget.markdown.LinkResolver
import m4.j_2

internal class LinkAction(private val navController: j_2,
                          private val context: Context): (String) -> Unit {
    /**
     * A new LinkResolver is built for every link opened.
     */
    override fun invoke(it: String) {
        LinkResolver(navController).resolve(context, it)
    }
}
