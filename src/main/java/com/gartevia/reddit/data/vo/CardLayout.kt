/*
 * Four card layout choices; the trailing comma after SMALL is legal Kotlin.
 */
package com.gartevia.reddit.data.vo

enum class CardLayout {
    BIG_CARD, BIG_FULL, BIG_FULL_THUMBNAIL, SMALL,
}
