/*
 * A Markwon plugin that rewrites the markdown text before it is parsed, replacing every
 * superscript match with a sup element that wraps the matched words.
 */
package com.gartevia.reddit.widget.markdown

import io.noties.markwon.AbstractMarkwonPlugin
import java.util.regex.Pattern

/**
 * Turns reddit's superscript syntax, ^word and ^(some words), into sup tags for the html plugin.
 */
object ProcessRedditSuperscript : AbstractMarkwonPlugin() {
    val re: Pattern = Pattern.compile("\\^\\(([^)]*)\\)|\\^(\\S+)")

    override fun processMarkdown(markdown: String): String {
        val matcher = re.matcher(markdown)
        val builder = StringBuilder()
        while (matcher.find()) {
            // Group 1 is set for the ^(…) form and group 2 for ^word. For example, "x^(a b) y^2"
            // becomes "x<sup>a b</sup> y<sup>2</sup>".
            val text = matcher.group(1) ?: matcher.group(2)!!
            // An empty replacement copies the text before the match and drops the match itself.
            // The captured text is then appended literally, so a $ or \ inside it is never read as
            // a group reference.
            matcher.appendReplacement(builder, "")
            builder.append("<sup>").append(text).append("</sup>")
        }
        matcher.appendTail(builder)
        return builder.toString()
    }
}
