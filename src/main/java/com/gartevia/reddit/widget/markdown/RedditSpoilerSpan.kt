/*
 * Hides spoiler text until revealed is set. While hidden, the text and background both use
 * textColor, so the glyphs vanish into the fill. Once revealed, only the background switches to
 * bgColor.
 */
package com.gartevia.reddit.widget.markdown

import android.text.TextPaint
import android.text.style.CharacterStyle

class RedditSpoilerSpan(
    private val textColor: Int,
    private val bgColor: Int
) : CharacterStyle() {
    @get:JvmName("isRevealed")
    var revealed = false

    override fun updateDrawState(tp: TextPaint) {
        if (!revealed) {
            tp.bgColor = textColor
            tp.color = textColor
        } else {
            tp.bgColor = bgColor
        }
    }
}
