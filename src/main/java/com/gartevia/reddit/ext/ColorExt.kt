/*
 * Picks Material theme colours for a vote widget from the current Vote, so only the arrow matching
 * the active vote is highlighted, and tests whether a colour is light.
 */
package com.gartevia.reddit.ext

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

import com.zalveno.araw.models.enums.Vote

@Composable
fun Vote.upvoteColor(): Color {
    return when (this) {
        Vote.UPVOTE -> MaterialTheme.colorScheme.onPrimaryContainer
        Vote.DOWNVOTE -> MaterialTheme.colorScheme.outline
        Vote.NONE -> MaterialTheme.colorScheme.outline
    }
}

@Composable
fun Vote.downvoteColor(): Color {
    return when (this) {
        Vote.UPVOTE -> MaterialTheme.colorScheme.outline
        Vote.DOWNVOTE -> MaterialTheme.colorScheme.onErrorContainer
        Vote.NONE -> MaterialTheme.colorScheme.outline
    }
}

@Composable
fun Vote.countColor(): Color {
    return when (this) {
        Vote.UPVOTE -> MaterialTheme.colorScheme.onPrimaryContainer
        Vote.DOWNVOTE -> MaterialTheme.colorScheme.onErrorContainer
        Vote.NONE -> MaterialTheme.colorScheme.outline
    }
}

@Composable
fun Vote.backColor(): Color {
    // Pairs with countColor: UPVOTE gives primaryContainer here and onPrimaryContainer there, and
    // DOWNVOTE gives errorContainer and onErrorContainer.
    return when (this) {
        Vote.UPVOTE -> MaterialTheme.colorScheme.primaryContainer
        Vote.DOWNVOTE -> MaterialTheme.colorScheme.errorContainer
        Vote.NONE -> MaterialTheme.colorScheme.inverseOnSurface
    }
}

// 判断一个color是否是浅色
fun Color.isLight(): Boolean {
    // luminance() ranges from 0 to 1, and a value of exactly 0.5 counts as dark.
    return luminance() > 0.5f
}
