/*
 * Character span that paints its text transparent, keeping its layout space while hiding it.
 */
package com.gartevia.reddit.widget.markdown

import android.graphics.Color
import android.text.TextPaint
import android.text.style.CharacterStyle

internal class HideSpoilerSyntaxSpan : CharacterStyle() {
    override fun updateDrawState(tp: TextPaint) {
        tp.color = Color.TRANSPARENT
    }
}
