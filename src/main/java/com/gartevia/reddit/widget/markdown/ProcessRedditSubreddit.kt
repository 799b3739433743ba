package com.gartevia.reddit.widget.markdown

import com.gartevia.reddit.core.log.AppLog
import io.noties.markwon.AbstractMarkwonPlugin
import java.util.regex.Pattern

object ProcessRedditSubreddit : AbstractMarkwonPlugin() {
    val re: Pattern =
        Pattern.compile("(?:r\\/([\\w/]+))")

    override fun processMarkdown(markdown: String): String {
        val processedMarkdown = StringBuilder()
        val matcher = re.matcher(markdown)
        // last found match's end()
        var previousMatch = 0
        // A name containing a slash, as in r/foo/bar or r/foo/, or a match preceded by a letter,
        // as in xr/foo, is left as it was and copied later with the surrounding text.
        while (matcher.find()) {
            val subreddit = matcher.group(1) ?: matcher.group(2)!!
            AppLog.i("match = $subreddit")
            if (subreddit.contains("/")) {
                continue
            }

            subreddit?.let {
                val previous = if (matcher.start() == 0) {
                    null
                } else {
                    markdown[matcher.start() - 1]
                }
                if (previous != null && previous.isLetter()) {
                    return@let
                }

                // append everything before matched result
                processedMarkdown.append(markdown.substring(previousMatch, matcher.start()))
                processedMarkdown.append("[r/")
                processedMarkdown.append(it)
                processedMarkdown.append("]")
                processedMarkdown.append("(https://www.reddit.com/r/$it)")
                previousMatch = matcher.end()
            }
        }
        if (previousMatch < markdown.length) {
            processedMarkdown.append(markdown.substring(previousMatch))
        }
        // When nothing is replaced, the tail step still copies the whole input, so the builder is
        // empty only for empty input.
        return if (processedMarkdown.isEmpty()) {
            markdown
        } else processedMarkdown.toString()
    }
}
