/*
 * Rewrites Markdown before Markwon parses it, turning each "u/name" mention into a Markdown link
 * to that user's profile on reddit.com. A match directly after a letter is left as it is. Text
 * between replaced mentions is copied through unchanged.
 */
package com.gartevia.reddit.widget.markdown

import io.noties.markwon.AbstractMarkwonPlugin
import java.util.regex.Pattern

object ProcessRedditUser : AbstractMarkwonPlugin() {
    val re: Pattern = Pattern.compile("(?:u\\/([\\w-]+))")

    override fun processMarkdown(markdown: String): String {
        val builder = StringBuilder()
        val matcher = re.matcher(markdown)
        var lastMatchEnd = 0
        while (matcher.find()) {
            val userName = matcher.group(1) ?: matcher.group(2)!!
            val char =
                if (matcher.start() == 0) null else markdown[matcher.start() - 1]
            // "u/" directly after a letter belongs to another word, leave it as is
            if (char != null && char.isLetter()) {
                continue
            }

            builder.append(markdown.substring(lastMatchEnd, matcher.start()))
            builder.append("[u/$userName]")
            builder.append("(https://www.reddit.com/user/$userName)")

            // Skipped matches do not move lastMatchEnd, so their text is copied along with the
            // next chunk. For example, in "au/x u/y" the match at index 1 is skipped, and
            // substring(0, 5) carries "au/x " ahead of the rewritten "u/y".
            lastMatchEnd = matcher.end()
        }

        if (lastMatchEnd < markdown.length) {
            builder.append(markdown.substring(lastMatchEnd))
        }

        return if (builder.isEmpty()) markdown else builder.toString()
    }
}
