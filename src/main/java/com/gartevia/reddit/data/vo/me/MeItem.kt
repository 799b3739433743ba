/*
 * Pairs a drawable resource and a string resource with a destination string.
 */
package com.gartevia.reddit.data.vo.me

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class MeItem(
    @DrawableRes
    val iconId: Int,
    @StringRes
    val titleId: Int,
    val destination: String
)
