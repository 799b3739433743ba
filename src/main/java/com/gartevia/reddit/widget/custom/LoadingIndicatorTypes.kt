/*
 * Names the styles a loading indicator can be asked to use.
 */
package com.gartevia.reddit.widget.custom

enum class LoadingIndicatorTypes {
    Pulsing,
    Flashing,
    Bouncing
}
