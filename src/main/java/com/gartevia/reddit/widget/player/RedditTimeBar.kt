/*
 * An ExoPlayer DefaultTimeBar whose played and scrubber colors come from the app's color scheme.
 * Each of the three constructors calls init after the superclass constructor. This way the bar is
 * recolored the same way whether it is inflated from XML or built in code.
 */
package com.gartevia.reddit.widget.player

import android.content.Context
import android.util.AttributeSet

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.gartevia.reddit.ext.colorScheme

class RedditTimeBar : DefaultTimeBar {
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(
        context, attributeSet
    ) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        val scheme = context.colorScheme()

        // The Color literals are opaque ARGB values, and toArgb turns them into the Int form these
        // DefaultTimeBar setters take.
        setUnplayedColor(Color(0xFFEEEEEE).toArgb())
        // Played part and scrubber share the scheme's primary color; unplayed and buffered use fixed
        // greys.
        setPlayedColor(scheme.primary.toArgb())
        setBufferedColor(Color(0xFFAAAAAA).toArgb())
        setScrubberColor(scheme.primary.toArgb())
    }
}
