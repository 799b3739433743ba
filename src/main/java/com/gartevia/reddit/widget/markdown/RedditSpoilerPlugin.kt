/*
 * Runs after Markwon sets the text. It scans the TextView's rendered text for spoiler marks and
 * lays spans over each match without changing any characters. Hiding spans cover the two-character
 * marks, a RedditSpoilerSpan covers the inner text, and a ClickableSpan covers the whole match and
 * reveals it.
 */
package com.gartevia.reddit.widget.markdown

import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import io.noties.markwon.AbstractMarkwonPlugin
import java.util.regex.Pattern

/**
 * Hides reddit spoilers (>!text!<) behind a RedditSpoilerSpan until they are tapped; the >! and !<
 * marks are hidden.
 */
class RedditSpoilerPlugin(
    private val textColor: Int,
    private val bgColor: Int
) : AbstractMarkwonPlugin() {

    override fun afterSetText(textView: TextView) {
        // Only a Spannable text can take spans; any other text is left untouched.
        val text = textView.text as? Spannable ?: return
        val matcher = re.matcher(text)
        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            val spoiler = RedditSpoilerSpan(textColor, bgColor)
            text.setSpan(HideSpoilerSyntaxSpan(), start, start + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // For ">!abc!<" found at 10 to 17, the marks cover 10–12 and 15–17 and the spoiler
            // covers 12–15.
            text.setSpan(spoiler, start + 2, end - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            text.setSpan(HideSpoilerSyntaxSpan(), end - 2, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // A tap only sets the spoiler's flag and invalidates the view so it redraws. The empty
            // updateDrawState keeps ClickableSpan's default link colour and underline off the
            // text.
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    spoiler.revealed = true
                    widget.invalidate()
                }

                override fun updateDrawState(ds: TextPaint) {}
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    private companion object {
        /**
         * The lazy .+? ends each spoiler at the first !<, so two spoilers on one line stay
         * separate. It needs at least one character inside. Because . does not match line breaks,
         * a spoiler cannot span lines.
         */
        val re: Pattern = Pattern.compile(">!(.+?)!<")
    }
}
