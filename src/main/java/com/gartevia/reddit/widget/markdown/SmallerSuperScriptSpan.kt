package com.gartevia.reddit.widget.markdown

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

// Superscript span that shrinks the text by [ratio] and raises it by half of its ascent

class SmallerSuperScriptSpan(val ratio: Float) : MetricAffectingSpan() {

    fun update(paint: TextPaint) {
        val textSize = paint.textSize * ratio
        paint.textSize = textSize

        // The shift is taken after shrinking, so it uses the smaller font's ascent; ascent is
        // negative, so the text moves up.
        val shift = (paint.ascent() / 2f).toInt()
        paint.baselineShift += shift
    }

    override fun updateDrawState(paint: TextPaint?) {
        if (paint != null)
            update(paint)
    }

    /**
     * Measuring applies the same change as drawing, so line height allows for the raised text.
     */
    override fun updateMeasureState(textPaint: TextPaint) {
        update(textPaint)
    }

}
